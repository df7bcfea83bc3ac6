/*
 * Stand-in for the AdMob SDK's native ad (see com.google.android.gms.ads.Ads.kt): every asset is
 * there, so each asset view of a layout fills; showing it in a NativeAdView fires one paid event.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.earned

class NativeAd internal constructor(context: Context) {
    val headline: String? = "Ad · Sample advertiser"
    val body: String? = "A placeholder native ad from the AdMob stand-in."
    val callToAction: String? = "Open"
    val icon: Image? = Image(ColorDrawable(Color.rgb(66, 133, 244)))
    val mediaContent = MediaContent(ColorDrawable(Color.rgb(255, 214, 102)))
    var onPaidEventListener: OnPaidEventListener? = null

    class Image(val drawable: Drawable?)

    /**
     * This stub only drops the paid listener; the SDK also releases the ad.
     */
    fun destroy() {
        onPaidEventListener = null
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var iconView: android.view.View? = null
    var headlineView: android.view.View? = null
    var bodyView: android.view.View? = null
    var callToActionView: android.view.View? = null
    var mediaView: MediaView? = null

    /**
     * This stub only fires one paid event at once; the SDK registers the ad with the view and
     * reports paid events as impressions occur.
     */
    fun setNativeAd(ad: NativeAd) {
        ad.onPaidEventListener?.onPaidEvent(earned())
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var imageScaleType: ImageView.ScaleType? = null
        set(value) {
            field = value
            image.scaleType = value
        }
    var mediaContent: MediaContent? = null
        set(value) {
            field = value
            image.setImageDrawable(value?.mainImage)
        }
    private val image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}
