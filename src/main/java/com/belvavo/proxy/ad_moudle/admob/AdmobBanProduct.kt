/*
 * Builds and loads a collapsible banner view only when the product is inserted into a container,
 * so the factory's success callback comes before any real network load. insertContainer creates
 * the AdView, keeps it in admob for destroy, wires load and impression callbacks to the sendEvent
 * calls, then starts the request and attaches the view. destroy releases the stored view, and
 * calling insertContainer again replaces that reference with a new view.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.os.Bundle
import android.view.ViewGroup
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.belvavo.proxy.common.utils.SizeUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdmobBanProduct(place: String, promoteConfig: WhPromoteConfig, private val admobId: String) :
    BaseProduct(place, promoteConfig, admobId) {
    /**
     * Holds the most recently created view so destroy can release it; stays null until
     * insertContainer runs.
     */
    private var admob: AdView? = null

    override fun takeOut() {
        super.takeOut()
    }

    override fun destroy() {
        super.destroy()
        admob?.destroy()
    }

    override fun insertContainer(container: ViewGroup, param: Any?) {
        super.insertContainer(container, param)

        val extras = Bundle()
        // This network extra asks for a collapsible banner anchored at the bottom edge.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

        val adView = AdView(container.context)
        admob = adView
        adView.setAdSize(AdSize.BANNER)
        // Width fills the container, while height is fixed at 50dp converted to pixels for this
        // screen's density.
        adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dip2px(container.context, 50f))
        adView.adUnitId = promoteConfig.promoteId
        adView.onPaidEventListener = WohooOnPaidListener(promoteConfig)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                sendEventFail(place, promoteConfig.promoteId, "code=${loadAdError.code} message=${loadAdError.message}")
                // The failed view is destroyed right away, and the product's caller is not
                // notified of the failure.
                adView.destroy()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                sendEventSuccess(place, promoteConfig.promoteId)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // After the first impression the listener is swapped for an empty one, so later
                // reloads of this banner no longer send success or failure events.
                adView.adListener = object : AdListener() {}
            }
        }
        adView.loadAd(adRequest)
        // Sent right after loadAd starts, so it normally comes before the asynchronous success or
        // failure event.
        sendEventLoad(place, promoteConfig.promoteId)

        container.addView(adView)
    }
}
