/*
 * Handles AdMob paid events for one configured ad. It turns the config's pattern into a short
 * format name and posts a ReportValueItem to the shared paidToggle LiveData when reporting is
 * enabled. It then sends an event through AdjustSender with the value. The companion fields act as
 * global settings that each listener copies when it is built, so later changes only reach
 * listeners created afterwards.
 */
package com.belvavo.proxy.ad_moudle.utils

import androidx.lifecycle.MutableLiveData
import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.common.internet.ReportValueItem
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.belvavo.proxy.common.utils.AdjustSender
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class WohooOnPaidListener(private val promoteConfig: WhPromoteConfig):OnPaidEventListener {
    companion object{
        var serverIp:String = ""
        var blockSelf:Boolean = false
        var walling:Boolean = false
        /**
         * postValue may be called from any thread; if several values arrive before delivery,
         * observers see only the latest one.
         */
        val paidToggle = MutableLiveData<ReportValueItem>()
    }

    private val mServerIp:String = serverIp
    private val mBlockSelf:Boolean = blockSelf
    private val mWalling:Boolean = walling

    override fun onPaidEvent(adValue: AdValue) {
        // Example: admob_int gives int, and an unknown pattern is passed through as is.
        val adType = when(promoteConfig.pattern){
            AdConst.AD_PATTERN_ADMOB_OPEN->"open"
            AdConst.AD_PATTERN_ADMOB_INT->"int"
            AdConst.AD_PATTERN_ADMOB_BAN->"ban"
            AdConst.AD_PATTERN_ADMOB_NAV->"nav"
            else->promoteConfig.pattern
        }

        // Posts only when blockSelf is off, walling is on and a non-blank server IP is set, using
        // the values copied at construction.
        if (!mBlockSelf && mWalling && mServerIp.isNotBlank()) {
            paidToggle.postValue(
                ReportValueItem(
                    serverIp = mServerIp,
                    adid = promoteConfig.promoteId,
                    currencycode = adValue.currencyCode,
                    precisiontype = adValue.precisionType,
                    values = adValue.valueMicros,
                    adcode = "admob",
                    adformat = adType
                )
            )
        }

        // Sent for every paid event, whether or not the report above was posted.
        AdjustSender.send("jhcguw",
            "adFormat",adType,"currency",adValue.currencyCode,
            "precision",adValue.precisionType.toString(),"valueMicros",adValue.valueMicros.toString())
    }
}
