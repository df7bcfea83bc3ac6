/*
 * Stand-in for the AdMob SDK's interstitial ad (see com.google.android.gms.ads.Ads.kt).
 */
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.answerLoad

class InterstitialAd private constructor() : FullScreenAd() {
    var onPaidEventListener: OnPaidEventListener?
        get() = paidListener
        set(value) {
            paidListener = value
        }

    companion object {
        /**
         * Here any non-blank id loads with no network fetch, unlike the SDK.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            answerLoad(adUnitId, { InterstitialAd() }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}

open class InterstitialAdLoadCallback {
    open fun onAdLoaded(p0: InterstitialAd) {}
    open fun onAdFailedToLoad(p0: LoadAdError) {}
}
