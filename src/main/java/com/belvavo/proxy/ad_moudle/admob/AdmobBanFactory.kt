/*
 * Produces banner products without any network request: load reports success at once and leaves
 * the real ad request to the product when it is placed in a container.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.content.Context
import com.belvavo.proxy.ad_moudle.base.AdResultListener
import com.belvavo.proxy.ad_moudle.base.AdmobFactory
import com.belvavo.proxy.common.internet.WhPromoteConfig

class AdmobBanFactory : AdmobFactory() {
    companion object {
        val mInstance: AdmobBanFactory by lazy { AdmobBanFactory() }
    }

    override fun load(context: Context, place: String, promoteConfig: WhPromoteConfig, adResultListener: AdResultListener) {
        // There is no failure path here; load problems only surface later inside the product.
        return adResultListener.onLoadSuccess(AdmobBanProduct(place, promoteConfig, promoteConfig.promoteId))
    }
}
