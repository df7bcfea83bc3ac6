/*
 * Shows one ad product inside an activity's banner or native container and keeps it in step with
 * the activity's lifecycle. The constructor registers the helper as a lifecycle observer and
 * watches AdManager.loadSuccess. ON_RESUME, or a load success while resumed, calls insertAd;
 * ON_STOP empties the containers and destroys the product; ON_DESTROY destroys it and detaches
 * both observers. insertAd passes two skip guards, sends a page event, and inserts only into empty
 * containers. The companion flags are shared by every helper in the process.
 */
package com.belvavo.proxy.syrorex.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.ui.boost.BoosterActivity
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.position.PositionActivity
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import com.belvavo.proxy.syrorex.ui.security.SecurityActivity
import com.belvavo.proxy.syrorex.ui.speed.SpeedActivity

class SmallFillHelper(
    private val activity: CommonActivity<*>,
    private val viewGroup: ViewGroup? = null
) : LifecycleEventObserver {
    companion object {
        var navExtra = false
        var funcExtra = true

        /**
         * Read only together with the saved bad-token flag in insertAd, and while both are true
         * every insertion attempt returns early.
         */
        var come2Foreground: Boolean = false

        /**
         * This is a one-shot skip: insertAd resets it to false and returns, so exactly one attempt
         * is dropped.
         */
        var stopNextInsert: Boolean = false

        /**
         * Speed, security and booster screens get "funcreport" only while funcExtra is true.
         * Otherwise they get "", the same as any unlisted activity such as ProxyListActivity.
         */
        fun findBannerPlace(activity: Activity): String {
            return if (activity is SpeedActivity || activity is SecurityActivity || activity is BoosterActivity) {
                if (funcExtra) "funcreport" else ""
            } else if (activity is ReportActivity) {
                "report"
            } else if (activity is MainActivity) {
                "home"
            } else ""
        }

    }

    /**
     * Computed once per helper, so changing funcExtra later does not affect a helper already
     * built.
     */
    private val bannerPlace = findBannerPlace(activity)

    private var banProduct: BaseProduct? = null


    init {
        activity.lifecycle.addObserver(this)
        AdManager.loadSuccess.observe(activity) {
            // Loads that arrive while the activity is paused or stopped are left to the ON_RESUME
            // path.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                insertAd()
            }
        }
    }

    /**
     * Emptying both containers lets the next insertAd pass its empty check.
     */
    private fun clearContainer() {
        activity.findViewById<ViewGroup>(R.id.layout_ban)?.removeAllViews()
        val group = viewGroup ?: activity.findViewById<ViewGroup>(R.id.layout_nav)
        group?.removeAllViews()
        banProduct?.destroy()
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> insertAd()
            Lifecycle.Event.ON_STOP -> clearContainer()
            Lifecycle.Event.ON_DESTROY -> {
                banProduct?.destroy()
                activity.lifecycle.removeObserver(this)
                // removeObservers(activity) drops every loadSuccess observer owned by this
                // activity, not only this helper's.
                AdManager.loadSuccess.removeObservers(activity)
            }
            else -> {

            }
        }
    }

    private fun insertAd() {
        if (whShare.getBoolean("SPKEY_EVER_BAD_TOKEN_EXCEPTION", false) && come2Foreground) {
            WohooLog.i("AdManager", "this device ever catch a BadTokenException, do not show tradplus nav ad when first show at app come back to foreground")
            return
        }
        if (stopNextInsert) {
            stopNextInsert = false
            return
        }

        // The page event is sent on each attempt that passes the guards, even when nothing ends up
        // inserted.
        when (activity) {
            is MainActivity -> {
                FirebaseSender.writeWithState("P_Main")
            }
            is ProxyListActivity -> {
                FirebaseSender.writeWithState("P1_VPNList")
            }
            is ReportActivity -> {
                FirebaseSender.writeWithState("P1_Report")
            }
            is PositionActivity -> {
                FirebaseSender.writeWithState("P1_Location")
            }
        }

        val banCount = activity.findViewById<ViewGroup>(R.id.layout_ban)?.childCount ?: 0
        val navCount = if (viewGroup == null) {
            activity.findViewById<ViewGroup>(R.id.layout_nav)?.childCount ?: 0
        } else {
            viewGroup.childCount
        }

        // After a pause without a stop, the ad from the last resume is still attached, so the
        // count is nonzero and nothing is added twice.
        if (banCount + navCount == 0) {
            checkBanner()?.apply {
                banProduct = this
                // The match ignores case, so a pattern "Nav_big" picks the nav container; a
                // supplied viewGroup is used by both branches.
                if (this.promoteConfig.pattern.contains("nav", true)) {
                    insertContainer(viewGroup ?: activity.findViewById(R.id.layout_nav),
                        navBigStyle()
                    )
                } else {
                    insertContainer(viewGroup ?: activity.findViewById(R.id.layout_ban))
                }
                sendEventShow(bannerPlace)
                AdManager.mInstance.checkPlace(place)
            }
        }
    }

    private fun navBigStyle(): Boolean {
        return activity !is MainActivity
    }


    /**
     * Returns null when the place is disabled, and insertAd then inserts nothing.
     */
    private fun checkBanner(): BaseProduct? {
        if (AdManager.mInstance.placeEnable(bannerPlace)) {
            return AdManager.mInstance.getAd(AdConst.getPlaceByExtra(bannerPlace))
        }
        return null
    }

}
