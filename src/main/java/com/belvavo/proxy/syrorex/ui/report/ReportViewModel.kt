/*
 * Holds the report screen's state: the last proxy, a traffic text, whether the proxy is alive and
 * whether to show the rating prompt. A flow listener registered with WohooProxyManager posts the
 * download speed while connected. Lifecycle events from the screen decide whether live speed or
 * the recorded total is shown, and the listener is removed when the model is cleared.
 */
package com.belvavo.proxy.syrorex.ui.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.belvavo.proxy.common.base.CommonViewModel
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.utils.StorageConvertUtils
import com.belvavo.proxy.proxy.WohooProxyManager

class ReportViewModel : CommonViewModel() {

    val proxy = MutableLiveData<WhProxy>()
    val flowSpeed = MutableLiveData<String>()
    val alive = MutableLiveData<Boolean>()
    val rateLayout = MutableLiveData<Boolean>()
    var failReport = false

    private val onFlowChange = object :
        WohooProxyManager.OnFlowChangeListener {

        override fun onFlowChange(
            speedIn: Long,
            speedOut: Long,
            diffIn: Long,
            diffOut: Long
        ) {
            // Only incoming bytes per interval are shown; the outgoing values are ignored.
            flowSpeed.postValue(StorageConvertUtils.parseBit2MaxUnit(diffIn) + "/s")
        }
    }

    init {
        WohooProxyManager.mInstance.addFlowChangeListener(onFlowChange)
    }

    override fun onActivityStateChanged(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            val isAlive = WohooProxyManager.mInstance.isAlive()
            alive.postValue(isAlive)
            if (isAlive) {
                WohooProxyManager.mInstance.addFlowChangeListener(onFlowChange)
            } else {
                // When not connected, the recorded total is shown without the /s suffix.
                flowSpeed.postValue(
                    StorageConvertUtils.parseBit2MaxUnit(
                        WohooProxyManager.mInstance.recordFlow
                    )
                )
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            val time = whShare.getLong("SPKEY_RATE_TIME", 0)
            // 48 * 3600 * 1000 = 172,800,000 ms, so the prompt returns 48 hours after the last
            // rating. With no saved time, the default of 0 makes it show at once unless this is a
            // failure report.
            rateLayout.postValue(System.currentTimeMillis() - time > 48 * 3600 * 1000 && !failReport)
            // If there is no last proxy, the method returns without posting.
            proxy.postValue(WohooProxyManager.mInstance.lastProxy ?: return)
        }
    }

    override fun onCleared() {
        super.onCleared()
        WohooProxyManager.mInstance.removeFlowChangeListener(onFlowChange)
    }
}
