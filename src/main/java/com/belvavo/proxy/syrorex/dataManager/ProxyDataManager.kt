/*
 * Loads a proxy server list, hands it to the ping manager and refreshes it periodically from the
 * API. startLoadProxyList first seeds data from an encrypted cache file or a bundled encrypted
 * asset, then loops, asking the API for a fresh list every 30 minutes unless WohooProxyManager
 * reports a live connection. Each loaded list goes through checkAuth, which applies credentials
 * from a bundled asset, and then initData, which starts pinging the normal proxies. API results
 * are written back, encrypted, to the cache file so that the next start reads them first. File,
 * decryption and JSON failures are logged and turned into null.
 */
package com.belvavo.proxy.syrorex.dataManager

import android.content.Context.MODE_PRIVATE
import com.telnelor.WohooCryptUtils
import com.belvavo.proxy.common.global.wohoo
import com.belvavo.proxy.common.internet.WhAuth
import com.belvavo.proxy.common.internet.WhProxyList
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import com.belvavo.proxy.internet.wohooApi
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ProxyDataManager {
    private const val TAG = "ProxyDataManager"
    private const val PROXYLIST_CACHE_FILE_NAME = "proxyList.json"
    private const val PROXYLIST_LOCAL_FILE_NAME = "whProxyList.json"
    private const val AUTH_CACHE_FILE_NAME = "auth.json"
    private const val AUTH_LOCAL_FILE_NAME = "whAuth.json"

    /**
     * Minutes between refresh attempts, converted to 1,800,000 ms for the delay below.
     */
    private const val PULL_TIME = 30L

    suspend fun startLoadProxyList() {
        // Cached list first, bundled asset as fallback
        var result = getProxyListByCache()
        if (result == null) {
            result = getProxyListByLocal()
        }
        if (result != null) {
            checkAuth(result.authUrl, result.authVersion)
            initData(result)
        }
        // The do-while makes the first API pull happen at once, even after a cache hit; delay
        // throws when the coroutine is cancelled, so the loop ends there or at the isActive check.
        do {
            // While a connection is alive, that cycle makes no request but still waits, so the
            // next attempt comes 30 minutes later.
            if (WohooProxyManager.mInstance.isAlive()) {
                WohooLog.i(
                    TAG,
                    "proxy is connecting, do not refresh"
                )
            } else {
                getProxyListByApi()
            }
            WohooLog.i(TAG, "next pull proxyList after $PULL_TIME minutes")
            delay(TimeUnit.MINUTES.toMillis(PULL_TIME))
        } while (currentCoroutineContext().isActive)
    }

    /**
     * Returns the fetched WhProxyList, or null on failure; the success path already saves, applies
     * auth and starts pinging, so callers need not call initData again.
     */
    suspend fun getProxyListByApi() = withContext(Dispatchers.IO) {
        FirebaseSender.write("SeverList")
        val start = System.currentTimeMillis()
        when (val resp = wohooApi().getProxyList()) {
            is ResponseWrapper.Success -> {
                WohooLog.i(TAG, "getProxyList by api success")
                FirebaseSender.write("SeverList1")
                // Elapsed time covers the whole request: a response after 4500 ms logs the extra
                // event, while one at exactly 4000 ms does not.
                if (System.currentTimeMillis() - start > 4000) {
                    FirebaseSender.write("serverLoadOver4s")
                }
                val result = resp.response.data
                // Saving comes first, so the cache is written even if checkAuth or initData later
                // throws.
                saveProxyListFromApi2Cache(result)
                checkAuth(result.authUrl, result.authVersion)
                initData(result)
                return@withContext result
            }
            is ResponseWrapper.Failed -> {
                WohooLog.i(TAG, "getProxyList by api failed, cause: code=${resp.code} message=${resp.message}")
                FirebaseSender.write("SeverList0", "Feedback", resp.message)
                return@withContext null
            }
        }
    }

    suspend fun initData(result: WhProxyList) = withContext(Dispatchers.IO) {
        // The proxy count reaches beginPing before any send is launched. Each send runs in its own
        // GlobalScope coroutine, so initData returns without waiting for them, and cancelling the
        // caller does not stop them.
        WohooPingManager.mInstance.beginPing(result.normalProxy.size)
        result.normalProxy.forEach {
            GlobalScope.launch {
                WohooPingManager.mInstance.sendProxy(it)
            }
        }
    }

    private suspend fun saveProxyListFromApi2Cache(proxyList: WhProxyList) = withContext(Dispatchers.IO) {
        try {
            // MODE_PRIVATE replaces the previous cache file. The content is Moshi JSON encrypted
            // by WohooCryptUtils, and getProxyListByCache reverses these steps, so the two must
            // change together.
            wohoo.openFileOutput(PROXYLIST_CACHE_FILE_NAME, MODE_PRIVATE).use {
                val json = Moshi.Builder().build().adapter(WhProxyList::class.java).toJson(proxyList)
                it.write(WohooCryptUtils.encryptData(json.encodeToByteArray()))
                it.flush()
                WohooLog.i(TAG, "save proxyList to cache success")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WohooLog.i(TAG, "save proxyList to cache failed, casue: ${e.message}")
        }
    }


    suspend fun getProxyListByCache() = withContext(Dispatchers.IO) {
        try {
            // On first run the file is missing and the open throws, which yields null and lets
            // startLoadProxyList fall back to the asset; a decryption or parse error does the
            // same.
            wohoo.openFileInput(PROXYLIST_CACHE_FILE_NAME).use {
                val bytes = WohooCryptUtils.decryptData(it.readBytes())
                val result = Moshi.Builder().build().adapter(WhProxyList::class.java).fromJson(bytes.toString(Charsets.UTF_8))
                // fromJson returns null for a JSON null literal, in which case nothing is logged
                // and null is returned.
                result?.apply { WohooLog.i(TAG, "getProxyList by cache success") }
                return@withContext result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WohooLog.i(TAG, "getProxyList by cache failed, casue: ${e.message}")
            return@withContext null
        }
    }

    /**
     * Uses the same decrypt-and-parse steps as the cache reader, but reads the asset packaged with
     * the app.
     */
    suspend fun getProxyListByLocal() = withContext(Dispatchers.IO) {
        try {
            wohoo.assets.open(PROXYLIST_LOCAL_FILE_NAME).use {
                val bytes = WohooCryptUtils.decryptData(it.readBytes())
                val result = Moshi.Builder().build().adapter(WhProxyList::class.java).fromJson(bytes.toString(Charsets.UTF_8))
                result?.apply { WohooLog.i(TAG, "getProxyList by local success") }
                return@withContext result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WohooLog.i(TAG, "getProxyList by local failed, casue: ${e.message}")
            return@withContext null
        }
    }

    /**
     * Only the bundled auth asset is read; if it yields nothing, setAuth is not called and
     * WohooProxyManager keeps whatever auth it already had.
     */
    private suspend fun checkAuth(url: String, authVersion: Int) = withContext(Dispatchers.IO) {
        val auth = getAuthByLocal()
        if (auth == null) {
            WohooLog.i(TAG, "no auth from any type")
        }
        auth ?: return@withContext
        WohooProxyManager.setAuth(auth)
    }

    private suspend fun getAuthByLocal() = withContext(Dispatchers.IO) {
        try {
            wohoo.assets.open(AUTH_LOCAL_FILE_NAME).use {
                val bytes = WohooCryptUtils.decryptData(it.readBytes())
                val result = Moshi.Builder().build().adapter(WhAuth::class.java).fromJson(bytes.toString(Charsets.UTF_8))
                result?.apply { WohooLog.i(TAG, "getAuth by local success") }
                return@withContext result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WohooLog.i(TAG, "getAuth by local failed, casue: ${e.message}")
            return@withContext null
        }
    }
}
