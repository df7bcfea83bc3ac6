/*
 * Starts the Google Mobile Ads SDK through AndroidX App Startup, depending on no other
 * initializer, and only logs once initialization completes.
 */
package com.belvavo.proxy.ad_moudle

import android.content.Context
import androidx.startup.Initializer
import com.belvavo.proxy.common.utils.WohooLog
import com.google.android.gms.ads.MobileAds

class AdInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        MobileAds.initialize(context) {
            WohooLog.i("AdManager", "admob init complete")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
