/*
 * Stand-in for the AdMob SDK's app-open ad (see com.google.android.gms.ads.Ads.kt).
 */
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.answerLoad

class AppOpenAd private constructor() : FullScreenAd() {
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    open class AppOpenAdLoadCallback {
        open fun onAdLoaded(p0: AppOpenAd) {}
        open fun onAdFailedToLoad(p0: LoadAdError) {}
    }

    companion object {
        /**
         * Here any non-blank id loads with no network fetch, unlike the SDK.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) =
            answerLoad(adUnitId, { AppOpenAd() }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}
