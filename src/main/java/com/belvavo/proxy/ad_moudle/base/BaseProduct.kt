/*
 * Base for a loaded ad. It holds the place, config and SDK ad object, measures its age from
 * construction, and gives subclasses no-op display hooks to override. show counts a display via
 * DisplayRecorder, so overrides call super first, as AdmobOpenProduct does. Event names for
 * FirebaseSender are derived from the place, and OnDisplayListener is how subclasses report what
 * happens on screen.
 */
package com.belvavo.proxy.ad_moudle.base

import android.app.Activity
import android.view.ViewGroup
import com.belvavo.proxy.ad_moudle.utils.DisplayRecorder
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.belvavo.proxy.common.utils.FirebaseSender

open class BaseProduct(val place:String, val promoteConfig: WhPromoteConfig, val target:Any) {
    companion object{
        /**
         * 3,000,000 ms is 50 minutes (3,000,000 / 60,000).
         */
        const val MAX_DURATION = 3000000L//50分钟 单个广告的生命周期
    }
    var onDisplayListener:OnDisplayListener? = null
    /**
     * Set when the product is built, which for AdmobOpenProduct happens in onAdLoaded, so age
     * counts from load completion.
     */
    private val timePoint = System.currentTimeMillis()

    /**
     * The comparison is strict: 2,999,999 ms after creation is alive, exactly 3,000,000 is not. It
     * uses wall-clock time, so a clock change shifts the result.
     */
    fun isAlive() = (System.currentTimeMillis() - timePoint) < MAX_DURATION


    open fun show(activity: Activity? = null){
        DisplayRecorder.addShowCount()
    }


    open fun destroy(){

    }

    open fun insertContainer(container:ViewGroup,param: Any? = null){

    }

    open fun takeOut(){

    }

    /**
     * The ad_id comes from this product's config, not from a parameter. Places outside the ten
     * listed log load_unknown_ad.
     */
    fun sendEventShow(place:String){
        val event = when(place){
            "start" -> "A_show_start"
            "finish" -> "A_show_finish"
            "report" -> "A_show_report"
            "home" -> "A_show_home"
            "extra" -> "A_show_extra1"
            "extra2" -> "A_show_extra2"
            "func_report" -> "A_show_funcreport"
            "func_finish" -> "A_show_funcfinish"
            "func_into" -> "A_show_funcinto"
            "funcreport" -> "A_show_funcnav"
            else -> "load_unknown_ad"
        }
        FirebaseSender.writeWithState(event,"ad_id",promoteConfig.promoteId)
    }

    internal fun sendEventLoad(place:String,adid: String){
        val event = when(place){
            "start" -> "A_request_start"
            "finish" -> "A_request_finish"
            "report" -> "A_request_report"
            "home" -> "A_request_home"
            else -> "load_unknown_ad"
        }
        FirebaseSender.writeWithState(event,"ad_id",adid)
    }

    internal fun sendEventSuccess(place:String,adid: String){
        val event = when(place){
            "start" -> "A_resucceed_start"
            "finish" -> "A_resucceed_finish"
            "report" -> "A_resucceed_report"
            "home" -> "A_resucceed_home"
            else -> "load_unknown_ad"
        }
        FirebaseSender.writeWithState(event,"ad_id",adid)
    }

    internal fun sendEventFail(place:String,adid: String,message:String){
        val event = when(place){
            "start" -> "A_refail_start"
            "finish" -> "A_refail_finish"
            "report" -> "A_refail_report"
            "home" -> "A_refail_home"
            else -> "load_unknown_ad"
        }
        FirebaseSender.writeWithState(event,"ad_id",adid,"Feedback",message)
    }

    interface OnDisplayListener{
        fun onClick()
        fun onShowed()
        fun onShowFailed()
        fun onDismiss()
    }
}
