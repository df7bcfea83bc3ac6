/*
 * Screen for the position lookup, data-bound to PositionViewModel through the layout's vm
 * variable; its layout and view-model class come from the three getter overrides. The toolbar's
 * navigation button and the hardware back key both log "P1_Location_Back" and then close through
 * fullAdHelper.extraFinish().
 */
package com.belvavo.proxy.syrorex.ui.position

import android.os.Bundle
import android.view.KeyEvent
import com.belvavo.proxy.common.base.ViewModelActivity
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.syrorex.BR
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityPositionBinding
import com.belvavo.proxy.syrorex.utils.FullAdHelper

class PositionActivity : ViewModelActivity<ActivityPositionBinding, PositionViewModel>() {
    /**
     * Built on first use, so the helper is only created once a back action occurs.
     */
    private val fullAdHelper by lazy { FullAdHelper(this) }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.actionBar.setNavigationOnClickListener {
            FirebaseSender.writeWithState("P1_Location_Back")
            fullAdHelper.extraFinish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            FirebaseSender.writeWithState("P1_Location_Back")
            fullAdHelper.extraFinish()
            // Returning true marks the key as handled, so the default back handling in
            // super.onKeyDown does not also run.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getDataResId(): Int = BR.vm

    override fun getLayoutResId(): Int = R.layout.activity_position

    override fun getVmClass(): Class<PositionViewModel> = PositionViewModel::class.java
}
