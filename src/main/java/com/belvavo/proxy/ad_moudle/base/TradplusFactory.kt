/*
 * Subclasses implement request, which receives the cached Activity. load is the only path to
 * request and never calls it without an activity.
 */
package com.belvavo.proxy.ad_moudle.base

import android.app.Activity
import com.belvavo.proxy.ad_moudle.const_.ErrorConst
import com.belvavo.proxy.ad_moudle.utils.ActivityCacheBox
import com.belvavo.proxy.common.internet.WhPromoteConfig

/**
 * Like ApplovinFactory: resident activity first, then temp, else ERR_CODE_ACTIVITY without
 * calling request.
 */
abstract class TradplusFactory : BaseFactory() {
    override fun load(place:String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener) {
        val activity = ActivityCacheBox.mInstance.returnResident()?:ActivityCacheBox.mInstance.returnTemp()
        // The failure branch runs only for a null activity, because request returns Unit and let
        // therefore never yields null.
        activity?.let {
            request(place,it,promoteConfig,adResultListener)
        }?:adResultListener.onLoadFailed(ErrorConst.ERR_CODE_ACTIVITY,ErrorConst.ERR_MSG_ACTIVITY)
    }

    abstract fun request(place:String,activity: Activity,promoteConfig: WhPromoteConfig,adResultListener: AdResultListener)

}
