/*
 * Gets an Activity from ActivityCacheBox, resident before temp, and hands it with the load
 * arguments to the subclass's request.
 */
package com.belvavo.proxy.ad_moudle.base

import android.app.Activity
import com.belvavo.proxy.ad_moudle.const_.ErrorConst
import com.belvavo.proxy.ad_moudle.utils.ActivityCacheBox
import com.belvavo.proxy.common.internet.WhPromoteConfig

abstract class ApplovinFactory : BaseFactory() {

    override fun load(place:String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener) {
        // Both null gives ERR_CODE_ACTIVITY and request is never called.
        val activity = ActivityCacheBox.mInstance.returnResident()?:ActivityCacheBox.mInstance.returnTemp()
        // The elvis branch fires only when activity is null, because request returns Unit and let
        // never yields null otherwise.
        activity?.let {
            request(place,it,promoteConfig,adResultListener)
        }?:adResultListener.onLoadFailed(ErrorConst.ERR_CODE_ACTIVITY,ErrorConst.ERR_MSG_ACTIVITY)
    }

    abstract fun request(place:String,activity: Activity,promoteConfig: WhPromoteConfig,adResultListener: AdResultListener)
}
