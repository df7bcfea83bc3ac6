/*
 * Tracks every activity's lifecycle to tell when the app moves between foreground and background,
 * by counting started activities that have not yet stopped. It keeps a strong list of live
 * activities for exitApp, caches activities in ActivityCacheBox and forwards resume and pause to
 * Adjust. When the app comes back to the foreground it launches StartActivity, unless the stopNext
 * flag is set or the returning screen is already in the launch flow. When the app goes to the
 * background, a StartActivity or ad activity is finished and SmallFillHelper.come2Foreground is
 * set.
 */
package com.belvavo.proxy.syrorex.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.ad_moudle.utils.ActivityCacheBox
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.syrorex.ui.guide.GuideActivity
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.privacy.PrivacyActivity
import com.belvavo.proxy.syrorex.ui.start.StartActivity
import com.belvavo.proxy.syrorex.utils.AdAttachUtils
import com.belvavo.proxy.syrorex.utils.SmallFillHelper

class WohooActivityCallback : Application.ActivityLifecycleCallbacks {
    companion object {
        private const val TAG = "WohooActivityCallback"

        /**
         * One-shot flag: when set, the next return to foreground skips both the banner check and
         * the StartActivity launch, then clears itself.
         */
        var stopNext = false

        /**
         * Holds activities from their first start until destroy. onActivityStarted skips
         * duplicates, so an activity that restarts appears once.
         */
        private val activityList = mutableListOf<Activity>()

        /**
         * Finishes every tracked activity, then ends the process.
         */
        fun exitApp() {
            for (activity in activityList) {
                activity.finish()
            }
            System.exit(0)
        }

    }

    /**
     * Activities started but not yet stopped. Switching screens keeps it at one or more, because
     * the new activity starts before the old one stops.
     */
    private var taskCount = 0
    /**
     * Starts true, so the first launch is not treated as a return from background.
     */
    private var aliveForeground = true
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // MainActivity is cached as resident in addition to the temp cache that every activity
        // gets.
        if (activity is MainActivity)
            ActivityCacheBox.mInstance.cacheResident(activity)
        ActivityCacheBox.mInstance.cacheTemp(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        WohooLog.i(
            TAG,
            "onActivityStarted, activityclass=${activity::class.java.name} hashcode=${activity.hashCode()}"
        )
        if (activity !in activityList) activityList.add(activity)
        taskCount++
        if (!aliveForeground) {
            aliveForeground = true
            WohooLog.i(TAG, "app into foreground, activityclass=${activity::class.java.name}")

            if (stopNext) {
                stopNext = false
                return
            }

            val placeId = SmallFillHelper.findBannerPlace(activity)
            // A non-blank banner place id for the returning activity sets
            // SmallFillHelper.stopNextInsert.
            if (placeId.isNotBlank())
                SmallFillHelper.stopNextInsert = true

            // These screens already make up the launch flow, so no StartActivity is pushed over
            // them.
            if (activity is StartActivity
                || activity is GuideActivity
                || activity is PrivacyActivity
            ) {
                return
            }

            val intent = Intent(activity, StartActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onActivityResumed(activity: Activity) {

        WohooLog.i(
            TAG,
            "onActivityResumed, activityclass=${activity::class.java.name} hashcode=${activity.hashCode()}"
        )

        Adjust.onResume()
        AdAttachUtils.attachView(activity)
    }

    override fun onActivityPaused(activity: Activity) {

        WohooLog.i(
            TAG,
            "onActivityPaused, activityclass=${activity::class.java.name} hashcode=${activity.hashCode()}"
        )


        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
        WohooLog.i(
            TAG,
            "onActivityStopped, activityclass=${activity::class.java.name} hashcode=${activity.hashCode()}"
        )

        taskCount--
        if (taskCount <= 0) {
            aliveForeground = false
            WohooLog.i(TAG, "app into background, activityclass=${activity::class.java.name}")

            if (activity is StartActivity || AdConst.isAdActivity(activity)) {
                SmallFillHelper.come2Foreground = true
                activity.finish()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        WohooLog.i(
            TAG,
            "onActivityDestroyed, activityclass=${activity::class.java.name} hashcode=${activity.hashCode()}"
        )

        activityList.remove(activity)
    }
}
