/*
 * About screen that inflates activity_about through CommonActivity and writes a fixed version
 * label into its text view.
 */
package com.belvavo.proxy.syrorex.ui.about

import android.os.Bundle

import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityAboutBinding

class AboutActivity : CommonActivity<ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvVersion.text = "Version: 1.3.0"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_about
    }
}
