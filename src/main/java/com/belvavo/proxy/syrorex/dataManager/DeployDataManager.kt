/*
 * Loads a WhDeploy configuration and copies its fields into shared singletons that control ads,
 * proxy limits, app blocking and ping. On start, an encrypted copy cached in app-private storage
 * is applied; if there is none, the bundled asset is applied instead. The api is then queried,
 * first at once and then again after each delay. Each successful api response is saved to the
 * cache before it is applied, so the next launch starts from the most recent fetched config. File
 * and network work runs on the IO dispatcher, and initData runs on the main dispatcher.
 */
package com.belvavo.proxy.syrorex.dataManager

import android.content.Context.MODE_PRIVATE
import com.telnelor.WohooCryptUtils
import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.ad_moudle.utils.DisplayRecorder
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.global.wohoo
import com.belvavo.proxy.common.internet.WhDeploy
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import com.belvavo.proxy.internet.wohooApi
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.syrorex.utils.AdAttachUtils
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.SmallFillHelper
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object DeployDataManager {
    private const val TAG: String = "DeployDataManager"
    private const val CACHE_FILE_NAME = "deploy.json"
    private const val LOCAL_FILE_NAME = "whDeploy.json"

    suspend fun startLoadDeploy() {
        // The bundled deploy is only used when there is no cached one
        (getDeployByCache() ?: getDeployByLocal())?.let { initData(it) }
        var deploy = getDeployByApi()
        // Refresh from the api every pullTime minutes while the coroutine is active
        while (true) {
            // Each wait uses pullTime from the latest api attempt: pullTime 30 gives 1,800,000 ms.
            // A failed attempt sets deploy to null, so the next wait falls back to 240 minutes
            // (14,400,000 ms), even if an earlier success had a shorter pullTime.
            delay(TimeUnit.MINUTES.toMillis(deploy?.pullTime ?: 240))
            if (!coroutineContext.isActive) break
            deploy = getDeployByApi()
        }
    }

    /**
     * Returns the applied WhDeploy on success or null on failure. When a cached or local deploy
     * exists, initData therefore runs twice during startup, and the api values overwrite the
     * earlier ones.
     */
    suspend fun getDeployByApi() = withContext(Dispatchers.IO) {
        FirebaseSender.write("GLBconfig")
        when (val resp = wohooApi().getDeploy()) {
            is ResponseWrapper.Success -> {
                WohooLog.i(TAG, "getDeploy by api success")
                FirebaseSender.write("GLBconfig1")
                resp.response.data.apply {
                    // saveDeployFromApi2Cache catches its own exceptions, so a failed cache write
                    // never stops initData from applying the fresh deploy.
                    saveDeployFromApi2Cache(this)
                    initData(this)
                }
            }

            is ResponseWrapper.Failed -> {
                WohooLog.i(TAG, "getDeploy by api failed, cause: code=${resp.code} message=${resp.message}")
                FirebaseSender.write("GLBconfig0", "Feedback", resp.message)
                null
            }
        }
    }

    /**
     * Every call overwrites all of these shared values with those of the given deploy. Nothing is
     * merged with an earlier deploy.
     */
    suspend fun initData(result: WhDeploy): Unit = withContext(Dispatchers.Main) {
        WohooLog.i(TAG, "using deploy = $result")
        // apply() commits the preferences asynchronously, so a read made right after this call is
        // not guaranteed to see the file already updated.
        whShare.edit().putInt("SPKEY_START_TIME", result.startTime)
            .putInt("SPKEY_CONNECTING_TIME", result.connectingTime).apply()
        FullAdHelper.adSwitch = result.adSwitch
        FullAdHelper.extra2 = result.extra2
        FullAdHelper.funcReport = result.funcReport
        FullAdHelper.funcInto = result.funcInto
        FullAdHelper.funcFinish = result.funcFinish
        SmallFillHelper.navExtra = result.navExtra
        SmallFillHelper.funcExtra = result.funcNav
        WohooProxyManager.maxProxyTime = result.maxProxyTime
        WohooProxyManager.maxProxyFlow = result.maxProxyFlow
        WohooProxyManager.policyList = result.policyList
        WohooOnPaidListener.blockSelf = result.blockSelf
        // Both branches are needed: a later deploy with blockSelf false undoes a block set by an
        // earlier deploy.
        if (result.blockSelf) {
            WohooProxyManager.blockApp(wohoo)
        } else {
            WohooProxyManager.clearBlock(wohoo)
        }
        WohooPingManager.firstNation = result.firstNation
        AdAttachUtils.filmDuration = result.adfilm
        AdAttachUtils.closeSize = result.adClose
        DisplayRecorder.maxClickTimes = result.admaxclick
        AdManager.mInstance.init(result.promoteList)
    }

    private suspend fun saveDeployFromApi2Cache(data: WhDeploy) {
        withContext(Dispatchers.IO) {
            try {
                // MODE_PRIVATE replaces the previous cache file on every save.
                wohoo.openFileOutput(CACHE_FILE_NAME, MODE_PRIVATE).use {
                    val json = Moshi.Builder().build().adapter(WhDeploy::class.java).toJson(data)
                    // The JSON is encrypted before it is written. getDeployByCache reverses this
                    // with decryptData, so the two methods must stay paired.
                    it.write(WohooCryptUtils.encryptData(json.encodeToByteArray()))
                    it.flush()
                    WohooLog.i(TAG, "save deploy to cache success")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                WohooLog.i(TAG, "save deploy to cache failed, casue: ${e.message}")
            }
        }
    }

    /**
     * On a first launch the file does not exist yet; the open throws, the catch returns null, and
     * startLoadDeploy falls back to the bundled asset.
     */
    suspend fun getDeployByCache() = withContext(Dispatchers.IO) {
        try {
            wohoo.openFileInput(CACHE_FILE_NAME).use {
                val json = WohooCryptUtils.decryptData(it.readBytes())
                val adapter = Moshi.Builder().build().adapter(WhDeploy::class.java)
                // fromJson can return null without throwing, for example for the literal JSON
                // null, and the method then returns null as well.
                adapter.fromJson(String(json))?.apply {
                    WohooLog.i(TAG, "getDeploy by cache success")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WohooLog.i(TAG, "getDeploy by cache failed, casue: ${e.message}")
            null
        }
    }

    suspend fun getDeployByLocal() = withContext(Dispatchers.IO) {
        try {
            // Reads the file bundled in the app's assets. It uses the same decryption and parsing
            // as the cache, so the asset must be encrypted the same way.
            wohoo.assets.open(LOCAL_FILE_NAME).use {
                val json = WohooCryptUtils.decryptData(it.readBytes())
                val adapter = Moshi.Builder().build().adapter(WhDeploy::class.java)
                adapter.fromJson(String(json))?.apply {
                    WohooLog.i(TAG, "getDeploy by local success")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WohooLog.i(TAG, "getDeploy by local failed, casue: ${e.message}")
            null
        }
    }
}
