/*
 * Shows the onboarding screen: a four-page swipeable guide with a page indicator, a privacy-policy
 * sentence with a tappable highlighted part, and a button that moves on to the start screen.
 * initView wires the button, builds the spanned privacy text, and then sets up the pager.
 */
package com.belvavo.proxy.syrorex.ui.guide

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityGuideBinding
import com.belvavo.proxy.syrorex.ui.start.StartActivity
import com.belvavo.proxy.syrorex.utils.SpannUtils
import com.belvavo.proxy.syrorex.utils.ThirdUtils

/**
 * Describe 引导界面
 */
class GuideActivity : CommonActivity<ActivityGuideBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_guide
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnPrivacy.setOnClickListener {
            nextActivity(StartActivity::class.java, true)
        }

        // 隐私政策
        SpannUtils.setSpann(
            getString(R.string.privacy_text),
            getString(R.string.privacy_text2),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ThirdUtils.openLink(this@GuideActivity, getString(R.string.privacy_url))
                }
            },
            ForegroundColorSpan(resources.getColor(R.color.theme_color))
        ).let {
            binding.tvPrivacy.apply {
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
                // so the highlighted text would not open the policy.
                movementMethod = LinkMovementMethod.getInstance()
                text = it
            }
        }

        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            adapter = PrivacyAdapter(this@GuideActivity)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The indicator follows every page change, whether it comes from a swipe or is
                    // set in code, so it stays in step with the pager.
                    binding.indicator.setActive(position)
                }
            })
        }
    }
}
