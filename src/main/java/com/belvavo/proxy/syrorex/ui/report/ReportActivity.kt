/*
 * Shows the report screen after a proxy session, using either a failure layout or an info layout
 * chosen by a failReport flag from the launching intent. It wires up a full-screen ad, a rating
 * bar that leads to feedback or the store, a server-list button and a retry button that reconnects
 * to the last proxy. The toolbar back arrow and the hardware back key log the same event and leave
 * through the ad helper.
 */
package com.belvavo.proxy.syrorex.ui.report

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.belvavo.proxy.common.base.ViewModelActivity
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.syrorex.BR
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityReportBinding
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListActivity
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.SmallFillHelper
import com.belvavo.proxy.syrorex.utils.ThirdUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReportActivity : ViewModelActivity<ActivityReportBinding, ReportViewModel>() {

    private val fullAdHelper: FullAdHelper by lazy { FullAdHelper(this) }

    override fun initUI(savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both give false, so the info layout is the default.
        val failReport = intent.getBundleExtra("bundle")?.getBoolean("failReport", false) ?: false
        viewModel.failReport = failReport
        if (failReport) {
            binding.infoLayout.visibility = View.GONE
        } else {
            binding.failLayout.visibility = View.GONE
        }

        fullAdHelper.checkPlace("report")
        // The full-screen ad is shown at once only for a non-failure report while the proxy is not
        // running.
        if (!failReport && !WohooProxyManager.mInstance.isAlive()) {
            fullAdHelper.justShow()
        }
        SmallFillHelper.stopNextInsert = false
        SmallFillHelper(this)

        binding.actionBar.setNavigationOnClickListener {
            FirebaseSender.writeWithState("P1_Report_Back")
            fullAdHelper.extraFinish()
        }
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating <= 4f) {
                ThirdUtils.feedback(this, getString(R.string.email))
            } else {
                ThirdUtils.openLink(this, String.format(getString(R.string.playstore), packageName))
            }
            whShare.edit().putLong("SPKEY_RATE_TIME", System.currentTimeMillis()).apply()
        }

        binding.btnServer.setOnClickListener {
            nextActivity(ProxyListActivity::class.java, true)
        }

        binding.btnTry.setOnClickListener {
            FirebaseSender.write("C_start", "Port", "other")
            // GlobalScope keeps the connect running after finish() closes this screen.
            GlobalScope.launch {
                WohooProxyManager.mInstance.connect(this@ReportActivity, WohooProxyManager.mInstance.lastProxy)
            }
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FirebaseSender.writeWithState("P1_Report_Back")
            fullAdHelper.extraFinish()
            // Returning true stops the default back handling, which leaves closing the screen to
            // fullAdHelper.extraFinish.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getVmClass() = ReportViewModel::class.java

    override fun getDataResId() = BR.vm

    override fun getLayoutResId() = R.layout.activity_report


}
