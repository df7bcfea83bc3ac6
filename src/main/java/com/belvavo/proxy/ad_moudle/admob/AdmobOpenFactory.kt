/*
 * Loads an AdMob app-open ad for a place and hands the result to an AdResultListener. The ad unit
 * id comes from promoteConfig.promoteId. Each attempt logs a request event, then either a failure
 * event carrying the SDK error code and message, or a success event. On success the ad gets a
 * paid-event listener built from the same config and is wrapped in an AdmobOpenProduct, which the
 * caller shows later.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.content.Context
import com.belvavo.proxy.ad_moudle.base.AdResultListener
import com.belvavo.proxy.ad_moudle.base.AdmobFactory
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdmobOpenFactory : AdmobFactory() {
    override fun load(
        context: Context,
        place: String,
        promoteConfig: WhPromoteConfig,
        adResultListener: AdResultListener
    ) {
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(context,
            promoteConfig.promoteId,
            adRequest,
            1,
            object :AppOpenAd.AppOpenAdLoadCallback(){
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    sendEventFail(place,promoteConfig.promoteId,"code=${loadAdError.code} message=${loadAdError.message}")
                    adResultListener.onLoadFailed(loadAdError.code,loadAdError.message)
                }

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    sendEventSuccess(place,promoteConfig.promoteId)
                    appOpenAd.setOnPaidEventListener(WohooOnPaidListener(promoteConfig))
                    adResultListener.onLoadSuccess(AdmobOpenProduct(place,promoteConfig,appOpenAd))
                }
            })
        // Runs right after AppOpenAd.load returns, not from a callback, so the request event is
        // logged once per attempt whatever the outcome.
        sendEventLoad(place,promoteConfig.promoteId)
    }

    companion object{
        val mInstance by lazy {
            AdmobOpenFactory()
        }
    }
}
