package com.belvavo.proxy.syrorex.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.base.CommonViewModel
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.utils.WohooProxyState
import java.util.Locale

/**
 * MainActivity
 */
class MainViewModel : CommonViewModel() {

    // 当前代理信息
    val proxy = MutableLiveData<WhProxy>()

    // 代理连接状态
    val proxyState = MutableLiveData<WohooProxyState>()

    /**
     * Turns proxy state changes into reporting state and ad listener settings, then publishes the
     * state to the UI.
     */
    private val onStateChangeListener = object : WohooProxyManager.OnStateChangeListener {
        override fun onChange(state: WohooProxyState) {
            // Both disconnect and failure reset the reporting state to STATE_NONE, stop walling and
            // clear the server IP.
            if (state == WohooProxyState.NOT_CONNECTED || state == WohooProxyState.CONNECT_FAIL) {
                FirebaseSender.state = FirebaseSender.STATE_NONE
                WohooOnPaidListener.walling = false
                WohooOnPaidListener.serverIp = ""
            }
            if (state == WohooProxyState.CONNECT_FAIL) {
                FirebaseSender.write("C_fail")
            }
            if (state == WohooProxyState.CONNECTED) {
                WohooOnPaidListener.walling = true
                WohooOnPaidListener.serverIp =
                    WohooProxyManager.mInstance.lastProxy?.host ?: ""

                FirebaseSender.write("C_succeed")
                // The reporting state is STATE_US for a US proxy and STATE_OTHER for any other
                // country. The comparison ignores case, and a null proxy counts as non-US.
                val isUS = WohooProxyManager.mInstance.lastProxy?.smallNation?.uppercase(Locale.US) == "US"
                if (isUS) FirebaseSender.state = FirebaseSender.STATE_US
                else FirebaseSender.state = FirebaseSender.STATE_OTHER
            }
            // postValue works from any thread, so this callback need not run on the main thread.
            proxyState.postValue(state)
        }
    }

    init {
        WohooProxyManager.mInstance.onStateChangeListener = onStateChangeListener
    }

    override fun onCleared() {
        super.onCleared()
        // A newer screen's view model may have set its own listener already.
        if (WohooProxyManager.mInstance.onStateChangeListener === onStateChangeListener)
            WohooProxyManager.mInstance.onStateChangeListener = null
    }

    override fun onActivityStateChanged(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // 刷新当前代理信息
            refreshTopProxy()
        }
    }

    /**
     * Without a live proxy, or with no last proxy, a placeholder with "Auto Select" is shown.
     */
    fun refreshTopProxy() {
        if (WohooProxyManager.mInstance.isAlive()) {
            WohooProxyManager.mInstance.lastProxy.let {
                if (it == null) {
                    proxy.postValue(WhProxy(smallNation = "Auto Select"))
                } else {
                    proxy.postValue(it)
                }
            }
        } else {
            proxy.postValue(WhProxy(smallNation = "Auto Select"))
        }
    }
}
