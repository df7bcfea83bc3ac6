/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt: only the classes and members
 * that ad_moudle calls. A load with a non-blank ad unit id succeeds, a blank one fails with a
 * LoadAdError; both answer later on the main thread. A full-screen ad shows AdActivity, a plain
 * screen labelled as an ad; a banner shows a labelled placeholder. Showing fires the impression and
 * one paid event.
 */
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object MobileAds {
    fun initialize(context: Context, listener: () -> Unit) {
        mainHandler.post(listener)
    }
}

internal val mainHandler = Handler(Looper.getMainLooper())

/** Answers a load on the main thread: the made ad for a non-blank id, an error for a blank one. */
internal fun <T> answerLoad(adUnitId: String, make: () -> T, onLoaded: (T) -> Unit, onFailed: (LoadAdError) -> Unit) {
    mainHandler.post {
        if (adUnitId.isBlank()) onFailed(LoadAdError(1, "Invalid request: the ad unit id is blank")) else onLoaded(make())
    }
}

/** What one showing of an ad earns: one paid event. */
internal fun earned() = AdValue(1, "USD", 1500L)

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

class AdRequest private constructor() {
    class Builder {
        fun addNetworkExtrasBundle(adapter: Class<*>, extras: Bundle) = this
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

open class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdLoaded() {}
    open fun onAdImpression() {}
}

open class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(p0: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

class MediaContent(val mainImage: Drawable)

/** A banner: a labelled placeholder that fills once loaded. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener = AdListener()
    var onPaidEventListener: OnPaidEventListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        answerLoad(adUnitId, {}, {
            addView(TextView(context).apply {
                text = "Ad · banner ${adSize?.width}x${adSize?.height}"
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.rgb(255, 214, 102))
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            adListener.onAdLoaded()
            adListener.onAdImpression()
            onPaidEventListener?.onPaidEvent(earned())
        }, { adListener.onAdFailedToLoad(it) })
    }

    fun destroy() = removeAllViews()
}

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) = builder.run {
        answerLoad(adUnitId, { NativeAd(context) }, { onNativeAd(it) }, { listener.onAdFailedToLoad(it) })
    }

    class Builder(internal val context: Context, internal val adUnitId: String) {
        internal var onNativeAd: (NativeAd) -> Unit = {}
        internal var listener = AdListener()

        fun forNativeAd(onLoaded: (NativeAd) -> Unit) = apply { onNativeAd = onLoaded }
        fun withAdListener(adListener: AdListener) = apply { listener = adListener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(this)
    }
}

/** What InterstitialAd and AppOpenAd share: showing in AdActivity. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    protected var paidListener: OnPaidEventListener? = null

    fun show(activity: Activity) {
        AdActivity.showing = this
        activity.startActivity(Intent(activity, AdActivity::class.java))
    }

    internal fun showed() {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
        paidListener?.onPaidEvent(earned())
    }
}

/** The full-screen ad: a placeholder labelled as an ad, with a close button in the top end corner. */
class AdActivity : Activity() {
    private var ad: FullScreenAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ad = showing.also { showing = null }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.rgb(40, 44, 52))
            addView(TextView(context).apply {
                text = "Ad\n\nTap to open the advertiser"
                textSize = 22f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setOnClickListener { ad?.fullScreenContentCallback?.onAdClicked() }
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(Button(context).apply {
                text = "Close"
                id = android.R.id.closeButton
                setOnClickListener { finish() }
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        })
        ad?.showed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) ad?.fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        internal var showing: FullScreenAd? = null
    }
}
