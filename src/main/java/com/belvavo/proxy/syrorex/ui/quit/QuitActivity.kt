/*
 * Shows the quit screen, whose action-bar menu exits the whole app through WohooActivityCallback.
 */
package com.belvavo.proxy.syrorex.ui.quit

import android.os.Bundle
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.base.WohooActivityCallback
import com.belvavo.proxy.syrorex.databinding.ActivityQuitBinding

class QuitActivity : CommonActivity<ActivityQuitBinding>() {

    override fun getLayoutResId() = R.layout.activity_quit

    override fun initView(savedInstanceState: Bundle?) {
        // Every menu item triggers the exit, and returning true marks the click as handled.
        binding.actionBar.setOnMenuItemClickListener {
            WohooActivityCallback.exitApp()
            true
        }
    }
}
