/*
 * Requests an interstitial ad and hands the caller a product that wraps it, but only once loading
 * succeeds. Load, success and failure are each reported through sendEvent calls. The outcome
 * reaches adResultListener asynchronously from the ad callback, after load itself has already
 * returned.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.content.Context
import com.belvavo.proxy.ad_moudle.base.AdResultListener
import com.belvavo.proxy.ad_moudle.base.AdmobFactory
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobIntFactory : AdmobFactory() {
    companion object {
        val mInstance: AdmobIntFactory by lazy { AdmobIntFactory() }
    }

    override fun load(context: Context, place: String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, promoteConfig.promoteId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                sendEventFail(place, promoteConfig.promoteId, "code=${loadAdError.code} message=${loadAdError.message}")
                // The code and message pass straight from the SDK error to the caller, and no
                // retry happens here.
                adResultListener.onLoadFailed(loadAdError.code, loadAdError.message)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                sendEventSuccess(place, promoteConfig.promoteId)
                // The paid listener is attached before the product is handed out, so revenue from
                // any later show is reported against this promoteConfig.
                interstitialAd.onPaidEventListener = WohooOnPaidListener(promoteConfig)
                adResultListener.onLoadSuccess(AdmobIntProduct(place, promoteConfig, interstitialAd))
            }
        })
        // Sent right after the request starts, so it usually comes before the success or failure
        // event.
        sendEventLoad(place, promoteConfig.promoteId)
    }
}
