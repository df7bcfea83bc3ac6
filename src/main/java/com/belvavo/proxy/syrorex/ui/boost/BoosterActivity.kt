/*
 * Booster screen that loads a full-screen ad for the funcreport place and offers security and
 * speed entries that open FunctionActivity through an ad callback. It shows a connect panel only
 * while the proxy is not alive. Back and the toolbar arrow both go through
 * fullAdHelper.extraFinish rather than closing directly.
 */
package com.belvavo.proxy.syrorex.ui.boost

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityBoosterBinding
import com.belvavo.proxy.syrorex.ui.function.FunctionActivity
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.SmallFillHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoosterActivity : CommonActivity<ActivityBoosterBinding>() {

    private val fullAdHelper by lazy { FullAdHelper(this) }

    override fun initView(savedInstanceState: Bundle?) {
        fullAdHelper.checkPlace("funcreport")
        SmallFillHelper(this)

        // Visibility is computed once here, so it does not follow later changes to the proxy state
        // while the screen stays open.
        binding.layoutConnect.visibility =
            if (WohooProxyManager.mInstance.isAlive()) View.GONE else View.VISIBLE // 判断代理连接状态

        binding.actionBar.setNavigationOnClickListener {
            fullAdHelper.extraFinish()
        }

        binding.btnSecurity.setOnClickListener {
            goFunction(R.id.layout_security)
        }
        binding.btnSpeed.setOnClickListener {
            goFunction(R.id.layout_speed)
        }

        binding.btnConnect.setOnClickListener {
            FirebaseSender.write("C_start", "Port", "other")
            // The connection runs in a coroutine, so finish() below returns without waiting for
            // it. It reuses the last proxy and asks the ping manager for a good one only when
            // lastProxy is null.
            GlobalScope.launch {
                val proxy = WohooProxyManager.mInstance.lastProxy ?: WohooPingManager.mInstance.getGoodProxy()
                WohooProxyManager.mInstance.connect(this@BoosterActivity, proxy)
            }
            finish()
        }
    }

    /**
     * 监听物理Back键事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // 点击Back键的时候执行操作
            KeyEvent.KEYCODE_BACK -> {
                fullAdHelper.extraFinish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The layout id is passed as functionId, the same ids that StopDialog.show maps to icons.
     * FunctionActivity is opened only from inside the block given to extraCallback.
     */
    private fun goFunction(id: Int) {
        val bundle = Bundle().apply {
            putInt("functionId", id)
        }
        fullAdHelper.extraCallback("func_into") {
            nextActivity(FunctionActivity::class.java, bundle, true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_booster
    }
}
