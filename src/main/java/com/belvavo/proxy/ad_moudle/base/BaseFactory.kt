/*
 * Common parent of the ad factories. It declares the load entry point and logs request, success
 * and failure events through FirebaseSender, each tagged with the ad id. AdmobOpenFactory calls
 * these around its SDK load.
 */
package com.belvavo.proxy.ad_moudle.base

import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.belvavo.proxy.common.utils.FirebaseSender

abstract class BaseFactory {
    abstract fun load(place:String,promoteConfig:WhPromoteConfig,adResultListener: AdResultListener)

    internal fun sendEventLoad(place:String,adid: String){
        // Only start, finish, report and home get their own name. Any other place, for example
        // "extra", logs load_unknown_ad, the same name the success and failure methods fall back
        // to.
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
        // Only the failure event adds a Feedback parameter carrying the message.
        FirebaseSender.writeWithState(event,"ad_id",adid,"Feedback",message)
    }
}
