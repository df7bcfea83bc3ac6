/*
 * Wraps a loaded AppOpenAd so it can be shown and its full-screen events relayed to the product's
 * OnDisplayListener. show counts the display through the base class, then installs a fresh
 * callback and shows the ad on the given activity.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.app.Activity
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AdmobOpenProduct(
    place: String,
    promoteConfig: WhPromoteConfig,
    private val admob: AppOpenAd
) : BaseProduct(place,promoteConfig,admob) {


    override fun show(activity: Activity?) {
        // The base call counts a show even when activity is null and nothing is displayed.
        super.show(activity)
        activity?.run {
            // The callback must be set before show, or the ad's events would not reach
            // onDisplayListener.
            admob.fullScreenContentCallback = getListener()
            admob.show(this)
        }
    }

    private fun getListener(): FullScreenContentCallback {
        return object :FullScreenContentCallback(){
            override fun onAdClicked() {
                super.onAdClicked()
                onDisplayListener?.onClick()
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                onDisplayListener?.onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                onDisplayListener?.onShowFailed()
            }

            /**
             * Impressions are not forwarded, so the listener hears only click, shown, show-failed
             * and dismiss.
             */
            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                onDisplayListener?.onShowed()
            }
        }
    }
}
