/*
 * Resolves a Context for AdMob loads and passes it to the subclass's four-argument load. When no
 * context is found, the listener gets ERR_CODE_ACTIVITY instead.
 */
package com.belvavo.proxy.ad_moudle.base

import android.content.Context
import com.belvavo.proxy.ad_moudle.const_.ErrorConst
import com.belvavo.proxy.ad_moudle.utils.ActivityCacheBox
import com.belvavo.proxy.common.internet.WhPromoteConfig

abstract class AdmobFactory : BaseFactory() {

    companion object {
        var admobContext: Context? = null
    }

    override fun load(place:String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener) {
        // The lookup order is the shared admobContext, then the resident activity's application
        // context, then the temp one's. admobContext is a single value shared by every
        // AdmobFactory subclass.
        val context = admobContext ?: ActivityCacheBox.mInstance.returnResident()?.applicationContext ?: ActivityCacheBox.mInstance.returnTemp()?.applicationContext
        context?.let {
            load(it,place,promoteConfig,adResultListener)
        }?: adResultListener.onLoadFailed(ErrorConst.ERR_CODE_ACTIVITY,ErrorConst.ERR_MSG_ACTIVITY)
    }

    abstract fun load(context: Context,place:String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener)
}
