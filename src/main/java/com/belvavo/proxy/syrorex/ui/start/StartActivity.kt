/*
 * Runs the launch gate. A user who has not agreed to the privacy terms goes to PrivacyActivity.
 * Otherwise coldStart runs a coroutine that checks once per second whether ad places are ready,
 * then moves on to MainActivity, or just finishes when this activity is not the task root. The
 * progress bar animation starts in that coroutine and is released in onDestroy, and the back key
 * is swallowed so the wait cannot be skipped.
 */
package com.belvavo.proxy.syrorex.ui.start

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityStartBinding
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.privacy.PrivacyActivity
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartActivity : CommonActivity<ActivityStartBinding>() {
    private var nextJob: Job? = null
    private val fullAdHelper by lazy { FullAdHelper(this) }

    override fun initView(savedInstanceState: Bundle?) {
        checkPrivacy()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.progressBar.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun checkPrivacy() {
        if (!whShare.getBoolean("SPKEY_AGREE_PRIVACY", false)) {
            nextActivity(PrivacyActivity::class.java, true)
        } else {
            coldStart()
        }
    }

    private fun coldStart() {
        FirebaseSender.writeWithState("P_load")
        // lifecycleScope cancels this coroutine when the activity is destroyed, so it never
        // navigates after destroy.
        nextJob = lifecycleScope.launch {
            var hasPlace = fullAdHelper.checkPlace("start", "finish", "function", "home", "report")
            binding.progressBar.startAnim()

            // The loop is inclusive, so the default of 10 gives 11 checks, about 11 seconds plus
            // the final 500 ms. A negative value skips straight to the end animation.
            val end = whShare.getInt("SPKEY_START_TIME", 10)
            if (end >= 0) {
                for (i in 0..end) {
                    if (hasPlace) {
                        // Ad readiness is checked only after checkPlace has returned true. Because
                        // of i > 2, the earliest exit comes at i = 3, after three one-second
                        // delays.
                        if (checkWait() && i > 2) {
                            if (isTaskRoot) {
                                fullAdHelper.nextActivity(MainActivity::class.java, true)
                            } else {
                                fullAdHelper.finish()
                            }
                            // The early return stops the code below from navigating a second time.
                            return@launch
                        }
                    } else {
                        hasPlace = fullAdHelper.checkPlace("start", "finish", "function", "home", "report")
                    }
                    delay(1000)
                }
            }
            binding.progressBar.endAnim()
            delay(500)
            if (isTaskRoot) {
                fullAdHelper.nextActivity(MainActivity::class.java, true)
            } else {
                fullAdHelper.finish()
            }
        }
    }

    // True when the start ad is ready, or when no enabled ad place is still loading
    private fun checkWait(): Boolean {
        var waitFinish = true
        // If "start" is enabled and still loading, the wait goes on. If it is not loading and has
        // an ad, the wait ends. If it is not loading and has no ad, the decision falls through to
        // "finish".
        if (AdManager.mInstance.placeEnable("start")) {
            waitFinish = AdManager.mInstance.placeLoading("start")
            if (!waitFinish && AdManager.mInstance.placeHasAd("start", false)) {
                return true
            }
            if (waitFinish) {
                return false
            }
        }
        // If "start" is disabled and "finish" is disabled, waitFinish stays true, so the method
        // returns false.
        if (AdManager.mInstance.placeEnable("finish")) {
            waitFinish = AdManager.mInstance.placeLoading("finish")
        }
        return !waitFinish
    }

    override fun getLayoutResId(): Int = R.layout.activity_start
}
