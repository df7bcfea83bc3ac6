/*
 * Shows the proxy list and connects to a chosen proxy, dropping any live connection first. initUI
 * wires the dialogs, toolbar, recycler view and the highlighted "good" row, and list rows report
 * their position to onClick. Every connect path goes through exchange, which may disconnect, and
 * then connectByPosition, which picks from the adapter list or, for a negative position, from the
 * view model's goodProxy. The loading dialog follows WohooPingManager.running, and when that turns
 * false hideLoading reloads the adapter from the view model.
 */
package com.belvavo.proxy.syrorex.ui.proxyList

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvavo.proxy.common.base.ViewModelActivity
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.syrorex.BR
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityProxyListBinding
import com.belvavo.proxy.syrorex.dialog.ConnectDialog
import com.belvavo.proxy.syrorex.dialog.DisconnectDialog
import com.belvavo.proxy.syrorex.dialog.LoadingDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProxyListActivity : ViewModelActivity<ActivityProxyListBinding, ProxyListViewModel>(),
    View.OnClickListener {
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val connectDialog by lazy { ConnectDialog(this) }
    private val disconnectDialog by lazy {
        // Runs when the user confirms the dialog: it logs the stop, then disconnects in the
        // activity's lifecycle scope.
        DisconnectDialog(this) {
            FirebaseSender.write("C_stop", "Port", "vpslist")
            lifecycleScope.launch {
                WohooProxyManager.mInstance.disconnect()
            }
        }
    }

    private val exchangeDialog by lazy { ConnectDialog(this) }
    private val mAdapter by lazy {
        ProxyListAdapter(this, this)
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // The two dialogs differ only in whether exchange disconnects first; the dialog passes the
        // chosen position.
        connectDialog.onClickOk = {
            exchange(it, false)
        }
        exchangeDialog.onClickOk = {
            exchange(it, true)
        }

        binding.actionBar.setOnMenuItemClickListener {
            refreshList()
            true
        }

        binding.actionBar.setNavigationOnClickListener {
            FirebaseSender.writeWithState("P1_VPNList_Back")
            finish()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@ProxyListActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = mAdapter
        }
        // Position -1 makes connectByPosition use viewModel.goodProxy, disconnecting first if a
        // connection is alive.
        binding.goodLayout.root.setOnClickListener {
            exchange(-1, WohooProxyManager.mInstance.isAlive())
        }
        WohooPingManager.running.observe(this) {
            if (it)
                loadingDialog.show()
            else
                hideLoading()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FirebaseSender.writeWithState("P1_VPNList_Back")
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun hideLoading() {
        lifecycleScope.launch {
            // The adapter is refilled before the dialog closes, so the dialog hides the reload.
            mAdapter.refresh(viewModel.getProxyList())
            loadingDialog.dismiss()
        }
    }

    private fun refreshList() {
        // Refreshing is blocked while connected; the disconnect dialog is shown instead.
        if (WohooProxyManager.mInstance.isAlive()) {
            disconnectDialog.show()
            return
        }
        lifecycleScope.launch {
            loadingDialog.show()
            // A null result hides loading at once; otherwise the dialog stays open until running
            // turns false.
            viewModel.refreshList() ?: hideLoading()
        }
    }

    override fun onClick(v: View?) {
        // Rows carry their position as an Int tag, and clicks from views without one are ignored.
        val pos = v?.tag as? Int ?: return
        exchange(pos, WohooProxyManager.mInstance.isAlive())
    }

    private fun exchange(position: Int, disconnect: Boolean = false) {
        if (disconnect) {
            FirebaseSender.write("C_stop", "Port", "vpslist")
            // The disconnect is launched in GlobalScope and not awaited, so connectByPosition
            // starts right away.
            GlobalScope.launch {
                WohooProxyManager.mInstance.disconnect(false)
            }
        }
        connectByPosition(position)
    }

    /**
     * A position that is not negative must be a valid index into mList.
     */
    private fun connectByPosition(position: Int) {
        if (position < 0)
            connect(viewModel.goodProxy.value)
        else
            connect(mAdapter.mList[position])
    }


    private fun connect(proxy: WhProxy?) {
        if (proxy != null)
            // Only a non-null proxy is logged, but connect is still called with null.
            FirebaseSender.write("C_start", "Port", "vpslist")
        GlobalScope.launch {
            // The 200 ms pause comes before connecting, which gives a pending disconnect a head
            // start without waiting for it to finish.
            delay(200)
            WohooProxyManager.mInstance.connect(this@ProxyListActivity, proxy)
            finish()
        }
    }

    override fun getDataResId(): Int {
        return BR.vm
    }

    override fun getVmClass(): Class<ProxyListViewModel> {
        return ProxyListViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_proxy_list
    }
}
