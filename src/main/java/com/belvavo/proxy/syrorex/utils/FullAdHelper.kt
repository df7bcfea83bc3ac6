/*
 * Picks and shows a full-screen ad before an action, or runs the action at once when no ad can be
 * shown. The constructor fixes a default place from the activity type, and that place feeds
 * readiness checks and the plain callback path. Named extra places go through extraCallback, gated
 * by the shared companion switches. When an ad is shown, the action is deferred to the listener,
 * which runs it on dismiss or failed show.
 */
package com.belvavo.proxy.syrorex.utils

import android.app.Activity
import android.os.Bundle

import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.ad_moudle.utils.DisplayRecorder
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.ui.boost.BoosterActivity
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.optimize.OptimizeActivity
import com.belvavo.proxy.syrorex.ui.position.PositionActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import com.belvavo.proxy.syrorex.ui.security.SecurityActivity
import com.belvavo.proxy.syrorex.ui.speed.SpeedActivity
import com.belvavo.proxy.syrorex.ui.start.StartActivity

class FullAdHelper(private val activity: CommonActivity<*>) {
    /**
     * Set once at construction: MainActivity and ReportActivity give "finish", StartActivity gives
     * "start", and any other activity gives an empty string.
     */
    private val place = findPlace()

    companion object
    {
        // Process-wide switches shared by every instance; extraCallback reads them to decide
        // whether an extra place may show an ad at all.
        var adSwitch = false
        var extra2 = false // position & optimize
        var funcReport = false // security & speed & booster
        var funcInto = false
        var funcFinish = false
    }

    fun ready()
    {
        // The Boolean result of placeEnable is discarded here.
        AdManager.mInstance.placeEnable(place)
    }

    fun checkPlace(vararg placeList: String) = AdManager.mInstance.checkPlace(*placeList)

    fun placeLoading(place: String) = AdManager.mInstance.placeLoading(place)

    fun readyComplete(target: String = place) = AdManager.mInstance.placeHasAd(target)

    fun extraReadyComplete(extra: Boolean): Boolean
    {
        // With the switch off, this reports false without asking AdManager; with it on, readiness
        // is checked for the "extra" place whatever switch was passed.
        if(!extra) return false
        return readyComplete("extra")
    }

    private fun checkAd(target: String): BaseProduct?
    {
        // An ad is fetched only when the place is enabled, and it is fetched under the place
        // mapped by AdConst.getPlaceByExtra rather than the raw name.
        if(AdManager.mInstance.placeEnable(target))
            return AdManager.mInstance.getAd(AdConst.getPlaceByExtra(target))
        return null
    }

    private fun getListener(place: String, callback: (() -> Unit)?) = object : BaseProduct.OnDisplayListener
            {
                override fun onClick() {
                    // Clicks only add to DisplayRecorder's count; they never run the callback.
                    DisplayRecorder.addClickCount()
                }

                override fun onShowed() {
                    AdManager.mInstance.checkPlace(place)
                }

                override fun onDismiss() {
                    // The caller's action runs only after the ad closes, so the next screen or
                    // finish never happens under the ad.
                    callback?.invoke()
                }

                override fun onShowFailed() {
                    // A failed show still runs the action, so the user is never left stuck.
                    callback?.invoke()
                    AdManager.mInstance.checkPlace(place)
                }
            }

    fun callback(target: String = place, callback: (() -> Unit)?)
    {
        val product = checkAd(target)
        if(product == null)
        {
            // No ad for this place means the action runs immediately.
            callback?.invoke()
        }
        else
        {
            // The listener is attached before show so no display event is missed; it is keyed by
            // the product's own place, while the show event below uses the requested target.
            product.onDisplayListener = getListener(product.place, callback)
            product.show(activity)
            product.sendEventShow(target)
        }
    }

    fun justShow()
    {
        callback {  }
    }

    fun finish()
    {
        callback { activity.finish() }
    }

    fun extraCallback(extraPlace: String, callback: (() -> Unit)?)
    {
        // Unknown names map to false; for example "func_into" with funcInto off skips the ad and
        // runs the callback directly.
        val enable = when(extraPlace)
        {
            "func_report" -> funcReport
            "extra2" -> extra2
            "func_into" -> funcInto
            "func_finish" -> funcFinish
            "extra" -> adSwitch
            else -> false
        }
        if (enable) callback(extraPlace, callback)
        else callback?.invoke()
    }

    fun extraFinish()
    {
        val extraPlace = findExtra(activity)
        // A SecurityActivity gives "func_report", so it finishes after an ad only when funcReport
        // is on; an activity with no mapping finishes at once.
        if (extraPlace.isNotBlank()) extraCallback(extraPlace) { activity.finish() }
        else activity.finish()
    }

    fun nextActivity(next: Class<*>, finish: Boolean = false)
    {
        // Delegates with an empty Bundle.
        nextActivity(next, Bundle(), finish)
    }

    fun nextActivity(next: Class<*>, bundle: Bundle, finish: Boolean = false)
    {
        callback { activity.nextActivity(next, bundle, finish) }
    }

    private fun findExtra(activity: Activity) = when(activity)
    {
        is PositionActivity -> "extra2"
        is OptimizeActivity -> "extra2"
        is ReportActivity -> "extra"
        is SecurityActivity -> "func_report"
        is BoosterActivity -> "func_report"
        is SpeedActivity -> "func_report"
        else -> ""
    }

    private fun findPlace() = when(activity)
    {
        is MainActivity -> "finish"
        is ReportActivity -> "finish"
        is StartActivity -> "start"
        else -> ""
    }
}
