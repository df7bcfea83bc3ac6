/*
 * Shows a loaded interstitial and relays its full-screen events to onDisplayListener. show
 * installs the callback just before displaying the ad. The callback reads onDisplayListener when
 * each event fires, so a listener set or changed after show still receives later events.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.app.Activity
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdmobIntProduct(
    place: String,
    promoteConfig: WhPromoteConfig,
    private val admob: InterstitialAd,
) : BaseProduct(place, promoteConfig, admob) {
    override fun show(activity: Activity?) {
        super.show(activity)
        // With a null activity nothing is shown and no display callback ever fires.
        activity?.let {
            admob.fullScreenContentCallback = listener
            admob.show(activity)
        }
    }

    /**
     * Declared as a getter, so each read builds a new callback object; show reads it once per
     * call.
     */
    private val listener: FullScreenContentCallback
        get() = object : FullScreenContentCallback() {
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

            // Impressions are not forwarded to onDisplayListener.
            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                onDisplayListener?.onShowed()
            }
        }
}
