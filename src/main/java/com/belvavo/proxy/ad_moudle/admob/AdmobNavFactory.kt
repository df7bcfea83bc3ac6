/*
 * Loads a native ad through an AdLoader and wraps each delivered ad in a product for the caller.
 * Success arrives through the forNativeAd lambda and failure through the attached AdListener. Each
 * path sends its event first and then calls adResultListener, and the load event is sent once the
 * request has started.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.content.Context
import com.belvavo.proxy.ad_moudle.base.AdResultListener
import com.belvavo.proxy.ad_moudle.base.AdmobFactory
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdmobNavFactory : AdmobFactory() {
    companion object {
        val mInstance: AdmobNavFactory by lazy { AdmobNavFactory() }
    }

    override fun load(context: Context, place: String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener) {
        val adRequest = AdRequest.Builder().build()
        val builder: AdLoader.Builder = AdLoader.Builder(context, promoteConfig.promoteId)
            .forNativeAd { nativeAd ->
                sendEventSuccess(place, promoteConfig.promoteId)
                // The paid listener is attached before the ad is handed out, as in the
                // interstitial factory.
                nativeAd.onPaidEventListener = WohooOnPaidListener(promoteConfig)
                adResultListener.onLoadSuccess(AdmobNavProduct(place, promoteConfig, nativeAd))
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    sendEventFail(place, promoteConfig.promoteId, "code=${adError.code} message=${adError.message}")
                    // The error code and message go unchanged to the caller.
                    adResultListener.onLoadFailed(adError.code, adError.message)
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build())
        val adLoader = builder.build()
        adLoader.loadAd(adRequest)
        // Sent after loadAd starts, not when loading completes.
        sendEventLoad(place, promoteConfig.promoteId)
    }
}
