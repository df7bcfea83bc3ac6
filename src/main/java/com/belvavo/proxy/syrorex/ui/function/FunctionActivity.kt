/*
 * Shows a timed scanning screen for one of three functions, chosen by the functionId in the
 * launching intent's "bundle" extra, and then opens the matching result screen. initView sets the
 * title and Lottie animation, then starts a lifecycle-bound coroutine that runs booster, security
 * or speedTest. Each of these waits, may build a Bundle holding a "traffic" value, and calls
 * goNext. The back key and the navigation button both show stopDialog, and goNext waits until that
 * dialog is closed before handing nextActivity to fullAdHelper.extraCallback.
 */
package com.belvavo.proxy.syrorex.ui.function

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityFunctionBinding
import com.belvavo.proxy.syrorex.dialog.StopDialog
import com.belvavo.proxy.syrorex.ui.boost.BoosterActivity
import com.belvavo.proxy.syrorex.ui.security.SecurityActivity
import com.belvavo.proxy.syrorex.ui.speed.SpeedActivity
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FunctionActivity : CommonActivity<ActivityFunctionBinding>() {

    /**
     * Holds the booster layout id until initView replaces it with the value from the intent.
     */
    private var functionId: Int = R.id.layout_booster
    private val stopDialog by lazy { StopDialog(this) }
    private val fullAdHelper by lazy { FullAdHelper(this) }

    override fun getLayoutResId(): Int = R.layout.activity_function

    override fun initView(savedInstanceState: Bundle?) {
        // A missing "bundle" extra is replaced by an empty Bundle, so getInt falls back to the
        // booster id instead of failing.
        functionId = (intent.getBundleExtra("bundle") ?: Bundle())
            .getInt("functionId", R.id.layout_booster)
        val (title, animFile) = when (functionId) {
            R.id.layout_booster -> "Game Link" to "anim/booster.json"
            R.id.layout_security -> "Security" to "anim/security.json"
            R.id.layout_speed -> "Network Test" to "anim/speed.json"
            else -> "Game Link" to "anim/booster.json"
        }
        binding.tvTitle.text = title
        binding.actionBar.setNavigationOnClickListener {
            stopDialog.show(functionId)
        }
        // The activity only finishes when the stop dialog reports OK. Any other result keeps the
        // current task running.
        stopDialog.onClick = {
            if (it == StopDialog.OK) {
                stopDialog.dismiss()
                finish()
            }
        }
        binding.tvTips.text = "Scanning…"
        binding.lottieView.apply {
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            setAnimation(animFile)
            playAnimation()
        }
        // For an id outside the three cases, no branch runs, so the screen keeps animating and
        // goNext is never called.
        lifecycleScope.launch {
            when (functionId) {
                R.id.layout_booster -> booster()
                R.id.layout_security -> security()
                R.id.layout_speed -> speedTest()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not finished by default and can
        // only close through the dialog's OK.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopDialog.show(functionId)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private suspend fun booster() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        delay(3000)
        goNext()
    }

    private suspend fun security() {
        // The value is 1024 times a random whole number from 200 to 1000, so a roll of 500 gives
        // 512,000.
        val traffic = 1024L * (200..1000).random()
        delay(3000)
        val bundle = Bundle()
        bundle.putLong("traffic", traffic)
        goNext(bundle)
    }

    private suspend fun speedTest() {
        val inRate = 1024L * (200..1000).random()
        val outRate = 1024L * (150..400).random()
        delay(2000)
        // A random number from 20 to 80 is shown with "KB/S" before the ramp starts.
        val samplePack = (20..80).random()
        binding.tvSpeed.text = samplePack.toString()
        binding.tvUnit.text = "KB/S"
        // first three steps ramp up the incoming rate, the last three the outgoing rate
        var step = 0
        while (step < 6) {
            step++
            delay(300)
            val speed = if (step <= 3) {
                // When step is 1 to 3, this shows 1/3, 2/3 and 3/3 of inRate. For example, an inRate
                // of 300,000 shows 100,000, then 200,000, then 300,000.
                NetworkUtils.formatBytes2String((inRate * (step / 3.0f)).toLong())
            } else {
                NetworkUtils.formatBytes2String((outRate * ((step - 3) / 3.0f)).toLong())
            }.split(" ")
            val speedValue = speed.component1()
            val unit = speed.component2()
            binding.tvSpeed.text = speedValue
            // The unit gets "/S" appended and is then upper-cased.
            binding.tvUnit.text = "$unit/S".uppercase()
        }
        delay(200)
        val bundle = Bundle()
        // Only inRate is passed on as "traffic", while outRate appears only during the last three
        // ramp steps.
        bundle.putLong("traffic", inRate)
        goNext(bundle)
    }

    private suspend fun goNext(bundle: Bundle = Bundle()) {
        // Polling every 100 ms holds back the result screen while the stop dialog is open. If OK
        // is chosen, the activity finishes and lifecycleScope cancels this loop when the activity
        // is destroyed.
        while (stopDialog.isShowing) {
            delay(100)
        }
        val clazz = when (functionId) {
            R.id.layout_booster -> BoosterActivity::class.java
            R.id.layout_security -> SecurityActivity::class.java
            R.id.layout_speed -> SpeedActivity::class.java
            else -> {
                // An unknown id finishes the activity without opening any result screen.
                finish()
                return
            }
        }
        fullAdHelper.extraCallback("func_finish") {
            nextActivity(clazz, bundle, true)
        }
    }

}
