package com.belvavo.proxy.ad_moudle.admob

import android.content.Context
import com.belvavo.proxy.ad_moudle.base.AdResultListener
import com.belvavo.proxy.ad_moudle.base.AdmobFactory
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads an AdMob app-open ad for a place and logs request, success and failure events under that
 * place.
 */
class AdmobOpenFactory : AdmobFactory() {
    override fun load(
        context: Context,
        place: String,
        promoteConfig: WhPromoteConfig,
        adResultListener: AdResultListener
    ) {
        // A fresh default request on every load; nothing is cached here.
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(context,
            promoteConfig.promoteId,
            adRequest,
            1,
            object :AppOpenAd.AppOpenAdLoadCallback(){
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    // The fail event carries the SDK code and message so failures can be told
                    // apart in analytics.
                    sendEventFail(place,promoteConfig.promoteId,"code=${p0.code} message=${p0.message}")
                    adResultListener.onLoadFailed(p0.code,p0.message)
                }

                override fun onAdLoaded(p0: AppOpenAd) {
                    super.onAdLoaded(p0)
                    sendEventSuccess(place,promoteConfig.promoteId)
                    // The paid listener is attached before the product is handed out, so revenue
                    // from its first showing is still reported.
                    p0.setOnPaidEventListener(WohooOnPaidListener(promoteConfig))
                    adResultListener.onLoadSuccess(AdmobOpenProduct(place,promoteConfig,p0))
                }
            })
        // Logged after the load call is issued; the result arrives later through the callback
        // above.
        sendEventLoad(place,promoteConfig.promoteId)
    }

    companion object{
        /**
         * One shared factory, created on first access.
         */
        val mInstance by lazy {
            AdmobOpenFactory()
        }
    }
}
