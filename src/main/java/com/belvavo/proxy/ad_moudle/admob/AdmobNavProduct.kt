/*
 * Renders a loaded native ad into a container by inflating one of two layouts and binding each
 * asset to its registered view. insertContainer picks the layout from param and fills the icon,
 * headline, body and call-to-action. It adds media only for the full layout, then registers the ad
 * with the view and replaces the container's children. destroy releases the native ad itself.
 */
package com.belvavo.proxy.ad_moudle.admob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.belvavo.proxy.ad_moudle.R
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNavProduct(
    place: String,
    promoteConfig: WhPromoteConfig,
    private val admob: NativeAd,
) : BaseProduct(place, promoteConfig, admob) {
    override fun destroy() {
        super.destroy()
        admob.destroy()
    }

    override fun insertContainer(container: ViewGroup, param: Any?) {
        super.insertContainer(container, param)
        // A param of true, null or any non-Boolean value selects the full layout, and only false
        // selects the small one.
        val isFullLayout = param as? Boolean ?: true
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // It is inflated with no parent, so the root's XML layout params are not applied and the
        // container supplies defaults on addView.
        val adView: NativeAdView = inflater.inflate(
            if (isFullLayout) R.layout.layout_admob_native else R.layout.layout_admob_native_small, null) as NativeAdView
        //设置图标
        adView.iconView = adView.findViewById(R.id.iv_icon)
        // Each asset view is set to GONE when its asset is missing, and the casts that follow
        // assume the layout's view types.
        adView.iconView?.apply { visibility = if (admob.icon?.drawable != null) View.VISIBLE else View.GONE }
        admob.icon?.drawable?.let { (adView.iconView as ImageView).setImageDrawable(it) }
        //主要文本信息
        adView.headlineView = adView.findViewById(R.id.tv_title)
        adView.headlineView?.apply { visibility = if (admob.headline != null) View.VISIBLE else View.GONE }
        admob.headline?.let { (adView.headlineView as TextView).text = it }
        //更多详细信息
        adView.bodyView = adView.findViewById(R.id.tv_content)
        adView.bodyView?.apply { visibility = if (admob.body != null) View.VISIBLE else View.GONE }
        admob.body?.let { (adView.bodyView as TextView).text = it }
        //行动按钮
        adView.callToActionView = adView.findViewById(R.id.tp_native_cta_btn)
        adView.callToActionView?.apply { visibility = if (admob.callToAction != null) View.VISIBLE else View.GONE }
        admob.callToAction?.let { (adView.callToActionView as Button).text = it }
        //视频或者大图或者中图
        if (isFullLayout) {
            // The small layout gets no media view, so video and large images appear only in the
            // full layout.
            adView.mediaView = adView.findViewById<MediaView>(R.id.media_view)
            adView.mediaView?.mediaContent = admob.mediaContent
            adView.mediaView?.imageScaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Runs after every asset view is assigned, so all of them are registered with the ad.
        adView.setNativeAd(admob)
        // Clearing first leaves the ad view as the container's only child.
        container.removeAllViews()
        container.addView(adView)
    }
}
