/*
 * Shows a measured network speed and rates it. initView reads a byte count from the "bundle"
 * extra, shows it formatted with a "/S" suffix, and picks one of four tiers from its size in KB.
 * setActive then highlights that tier's speed and game labels, re-anchors the two indicator lines
 * to the tier's point views, and writes the status sentence. The toolbar's navigation button and
 * the back key both leave through fullAdHelper.extraFinish.
 */
package com.belvavo.proxy.syrorex.ui.speed

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivitySpeedBinding
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.NetworkUtils
import com.belvavo.proxy.syrorex.utils.SmallFillHelper

class SpeedActivity : CommonActivity<ActivitySpeedBinding>() {
    private val fullAdHelper by lazy { FullAdHelper(this) }

    override fun initView(savedInstanceState: Bundle?) {
        fullAdHelper.checkPlace("funcreport")
        SmallFillHelper(this)

        binding.actionBar.setNavigationOnClickListener { fullAdHelper.extraFinish() }

        // If the extra is missing, the empty Bundle gives getLong a value of 0, so the "Poor" tier
        // is shown.
        val bundle = intent.getBundleExtra("bundle") ?: Bundle()
        val num = bundle.getLong("traffic")
        val speed = NetworkUtils.formatBytes2String(num)
        binding.tvSpeed.text = "${speed}/S".uppercase()

        // Speed in KB/s decides which quality level is highlighted
        val value = num / 1024
        // Integer division sets the tier. For example, 409600 bytes gives 400, which is "Good",
        // and 307200 bytes gives 300, which is still "Poor". The top two tiers share tvGood2 and
        // game_point3 and differ only in the speed label and point.
        when (value) {
            in 0..300 -> setActive(binding.tvHd, binding.tvPoor, R.id.point1, R.id.game_point1, "Poor")
            in 301..500 -> setActive(binding.tvSd, binding.tvGood, R.id.point2, R.id.game_point2, "Good")
            in 501..800 -> setActive(binding.tv1080p, binding.tvGood2, R.id.point3, R.id.game_point3, "Very Good")
            else -> setActive(binding.tv4k, binding.tvGood2, R.id.point4, R.id.game_point3, "Very Good")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fullAdHelper.extraFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setActive(tvSpeed: TextView, tvGame: TextView, speedLine: Int, gameLine: Int, level: String) {
        setActiveLabel(tvSpeed)
        setActiveLabel(tvGame)
        // layoutParams is a property, so it is cast explicitly after the type check instead of
        // being smart-cast.
        if (binding.line2.layoutParams is ConstraintLayout.LayoutParams) {
            (binding.line2.layoutParams as ConstraintLayout.LayoutParams).rightToRight = speedLine
        }
        if (binding.gameline2.layoutParams is ConstraintLayout.LayoutParams) {
            (binding.gameline2.layoutParams as ConstraintLayout.LayoutParams).rightToRight = gameLine
        }
        // The placeholder "xxx" is replaced with the tier name passed in, such as "Good".
        binding.tvGameSpeed.text = "Network status is xxx , Just have fun!".replace("xxx", level)
    }

    private fun setActiveLabel(textView: TextView) {
        textView.setBackgroundResource(R.drawable.shape_bg_label)
        textView.setTextColor(resources.getColor(R.color.white))
        // Padding is left 5, top 2, right 5 and bottom 10 dp, each converted to pixels.
        textView.setPadding(
            SizeUtils.dip2px(this, 5F), SizeUtils.dip2px(this, 2F),
            SizeUtils.dip2px(this, 5F), SizeUtils.dip2px(this, 10F)
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_speed
}
