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
        // The callbacks arrive asynchronously, so the load event below is always sent before the
        // success or failure event.
        InterstitialAd.load(context, promoteConfig.promoteId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                sendEventFail(place, promoteConfig.promoteId, "code=${p0.code}" + " message=${p0.message}")
                // The SDK error code and message are forwarded to the caller unchanged.
                adResultListener.onLoadFailed(p0.code, p0.message)
            }

            override fun onAdLoaded(p0: InterstitialAd) {
                super.onAdLoaded(p0)
                sendEventSuccess(place, promoteConfig.promoteId)
                // The paid listener is attached before the product is handed out, so paid events
                // from showing it are reported.
                p0.onPaidEventListener = WohooOnPaidListener(promoteConfig)
                adResultListener.onLoadSuccess(AdmobIntProduct(place, promoteConfig, p0))
            }
        })
        sendEventLoad(place, promoteConfig.promoteId)
    }
}
