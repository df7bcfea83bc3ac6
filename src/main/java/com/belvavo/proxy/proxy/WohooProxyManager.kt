/*
 * Wraps a VPN helper so callers can connect to a chosen proxy, follow its state and traffic, and
 * have the session end after a time or download limit. The companion holds settings shared by
 * every instance (limits, policy list, auth material, app filter) and LiveData that observers read
 * for reports. Listeners registered at construction drive the rest: CONNECTED resets the counters,
 * schedules a delayed disconnect worker and reports connect history, and NOT_CONNECTED cancels
 * that worker. Byte-count callbacks fan out to flow listeners and add downloaded bytes toward
 * maxProxyFlow.
 */
package com.belvavo.proxy.proxy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.belvavo.proxy.common.global.wohoo
import com.belvavo.proxy.common.internet.Proxy
import com.belvavo.proxy.common.internet.WhAuth
import com.belvavo.proxy.common.internet.WhPolicy
import com.belvavo.proxy.common.internet.WhProtocol
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.internet.WhProxyInfo
import com.belvavo.proxy.common.utils.StorageConvertUtils
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.proxy.utils.PolicyHelper
import com.belvavo.proxy.proxy.utils.WohooApiConst
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.belvavo.proxy.proxy.utils.convert
import com.belvavo.proxy.proxy.worker.DisconnectProxyWorker
import com.syrorex.ikev2.Ikev2Profile
import com.syrorex.openvpn.OpenVpnProfile
import com.syrorex.vpncore.VpnAppFilter
import com.syrorex.vpncore.VpnHelper
import com.syrorex.vpncore.VpnListener
import com.syrorex.vpncore.VpnManager
import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.impl.DefaultNotificationFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WohooProxyManager {
    companion object {
        private const val TAG = "WohooProxyManager"
        /**
         * Minutes until the disconnect worker runs; it is used as the worker's initial delay and
         * also passed as its "maxTime" input.
         */
        var maxProxyTime = 60
        /**
         * Limit in MB, compared with recordFlow after byte2MB conversion; with the default of
         * 1024, disconnect starts once the accumulated download exceeds 1024 MB.
         */
        var maxProxyFlow = 1024
        /**
         * If this is still empty when connect runs, it is replaced with two open policies, UDP
         * first and then TCP.
         */
        var policyList: List<WhPolicy> = listOf()

        val mInstance: WohooProxyManager by lazy { WohooProxyManager() }

        /**
         * reportApi posts here; openReport only ever receives null from disconnect, so its
         * observers should treat each emission as a signal rather than read the value.
         */
        val reportApiData = MutableLiveData<WhProxyInfo>()
        val openReport = MutableLiveData<Any>()

        /**
         * set the vpn class and the notification icon
         *
         * @param mainClazz class handed to the vpn manager
         * @param icon notification icon resource
         */
        fun init(mainClazz: Class<*>, icon: Int) {
            VpnManager.vpnClass = mainClazz
            DefaultNotificationFactory.notificationIcon = icon
        }

        fun setAuth(whAuth: WhAuth) {
            // Loads certificate and credentials into the OpenVPN and IKEv2 profile objects that
            // connect later uses; the CN change is skipped when no OpenVPN profile exists.
            OpenVpnProfile.setCert(whAuth.openInfo)
            OpenVpnProfile.getProfile()?.mCheckRemoteCN = false

            Ikev2Profile.userName = whAuth.ikevAccount
            Ikev2Profile.password = whAuth.ikevPwd
            Ikev2Profile.remoteId = whAuth.ikevId
            Ikev2Profile.storeCertificate(whAuth.ikevInfo)
        }

        fun blockApp(context: Context) {
            // Replaces the filter's set with this app's own package plus three fixed names;
            // clearBlock resets it to an empty set.
            VpnAppFilter.setBlackApps(
                context, setOf(
                    context.packageName,
                    "com.google.android.gms",
                    "com.google.android.gsf",
                    "com.android.vending"
                )
            )
        }

        fun clearBlock(context: Context) {
            VpnAppFilter.setBlackApps(context, setOf())
        }

    }

    interface OnStateChangeListener {
        fun onChange(state: WohooProxyState)
    }

    interface OnFlowChangeListener {
        fun onFlowChange(speedIn: Long, speedOut: Long, diffIn: Long, diffOut: Long)
    }

    private val onFlowListenerList = mutableListOf<OnFlowChangeListener>()

    var onStateChangeListener: OnStateChangeListener? = null
        set(value) {
            // The new listener gets the current state at once, so a late subscriber does not wait
            // for the next change.
            value?.onChange(proxyHelper.vpnState.convert())
            field = value
        }

    private val proxyHelper = VpnHelper(wohoo)

    var lastProxy: WhProxy? = null

    /**
     * The listener is notified before any side effect; states other than the three handled here
     * are ignored.
     */
    private val stateListener = VPN.VPNStateListener { vpnState ->
        onStateChangeListener?.onChange(vpnState.convert())
        when (vpnState.convert()) {
            WohooProxyState.CONNECTED -> {
                // Counters restart so both limits count from this connection, not from an earlier
                // one.
                recordTime = System.currentTimeMillis()
                recordFlow = 0L
                startWorker()
                reportApi()
            }
            WohooProxyState.CONNECT_FAIL -> reportApi()
            WohooProxyState.NOT_CONNECTED -> clearWorker()
            else -> {
            }
        }
    }

    private var recordTime = 0L
    /**
     * Sum of byteIn values received while CONNECTED.
     */
    var recordFlow = 0L

    private val byteCountListener = VPN.ByteCountListener { rateIn, rateOut, byteIn, byteOut ->
        onFlowListenerList.forEach { it.onFlowChange(rateIn, rateOut, byteIn, byteOut) }


        // Only traffic seen in the CONNECTED state counts toward the download limit.
        if (proxyState == WohooProxyState.CONNECTED) {
            recordFlow += byteIn
            if (StorageConvertUtils.byte2MB(recordFlow) > maxProxyFlow) {
                WohooLog.i(
                    TAG,
                    "shut down proxy connection, cause: download flow is over upper limit $maxProxyFlow mb"
                )
                // disconnect is a suspend function, so it is launched from this non-suspending
                // callback.
                GlobalScope.launch { disconnect() }
            }
        }
    }

    init {
        // Each constructed instance adds its own listeners, and nothing here removes them.
        VpnListener.addStateListener(stateListener)
        VpnListener.addByteCountListener(byteCountListener)
    }

    suspend fun connect(context: Context, proxy: WhProxy?) {
        if (proxy == null) return

        // Clears old attempts so the next report covers only this connection.
        VpnListener.connectInfoList.clear()
        lastProxy = proxy

        // if policy is empty, then use default policy
        if (policyList.isEmpty())
            policyList = listOf(
                WhPolicy(WohooApiConst.POLICY_OPEN, listOf(WhProtocol(0, WohooApiConst.PROTOCOL_UDP, 0))),
                WhPolicy(WohooApiConst.POLICY_OPEN, listOf(WhProtocol(0, WohooApiConst.PROTOCOL_TCP, 0)))
            )

        // if username is empty, do not use user auth
        OpenVpnProfile.getProfile()?.run {
            this.mUsername = proxy.proname
            this.mPassword = proxy.propwd
            // A blank username selects authentication type 0; anything else selects 5.
            if (this.mUsername.isNullOrBlank())
                this.mAuthenticationType = 0
            else
                this.mAuthenticationType = 5
        }

        // PolicyHelper turns the proxy and policy list into the task that autoConnect runs.
        proxyHelper.autoConnect(
            context, PolicyHelper.convertConnectTask(
                proxy, policyList
            )
        )
    }

    suspend fun disconnect(showReport: Boolean = true) {
        // State is read before disconnecting, because afterwards it would no longer be CONNECTED.
        val isConnected = proxyState == WohooProxyState.CONNECTED
        proxyHelper.disconnect()
        // signal the report only when a connected proxy was shut down
        if (isConnected)
            if (showReport)
                openReport.postValue(null)
    }

    val proxyState: WohooProxyState
        get() = proxyHelper.vpnState.convert()

    fun isAlive(): Boolean = proxyHelper.isActive

    /**
     * post the connect history of the last proxy for reporting
     */
    fun reportApi() {
        lastProxy?.run {
            // Each recorded attempt becomes a Proxy entry with its time, port, protocol and
            // success code; for example, two failed tries before CONNECT_FAIL give two entries.
            val connectHistory = VpnListener.connectInfoList.map {
                Proxy(it.time, it.port, WohooApiConst.getProtocol(it), if (it.isSuccess) WohooApiConst.CONNECT_SUCCESS else WohooApiConst.CONNECT_FAIL)
            }
            // Without history nothing is posted, and the list is left as it is.
            if (connectHistory.isEmpty()) return

            val proxyInfo = WhProxyInfo(
                this.delay,
                this.host,
                this.smallNation,
                this.nickName,
                0, connectHistory
            )
            reportApiData.postValue(proxyInfo)
            // Clearing after posting keeps the next report from repeating these attempts.
            VpnListener.connectInfoList.clear()
        }
    }


    private fun startWorker() {
        WohooLog.i(
            TAG,
            "setup timer to shut down proxy connection after $maxProxyTime minutes or over $maxProxyFlow MB"
        )

        val worker =
            OneTimeWorkRequest.Builder(DisconnectProxyWorker::class.java)
                .setInputData(workDataOf("maxTime" to maxProxyTime))
                .setInitialDelay(maxProxyTime.toLong(), TimeUnit.MINUTES)
                .build()
        // REPLACE under a fixed unique name means a reconnect restarts the timer instead of
        // queuing a second worker.
        WorkManager.getInstance(wohoo)
            .enqueueUniqueWork(
                "DisconnectProxyWorker",
                ExistingWorkPolicy.REPLACE,
                worker
            )
    }

    private fun clearWorker() {
        WohooLog.i(TAG, "clear all of timer of shut down proxy connection")
        // Cancels by the same unique name used when scheduling.
        WorkManager.getInstance(wohoo).cancelUniqueWork("DisconnectProxyWorker")
    }

    fun addFlowChangeListener(onFlowChangeListener: OnFlowChangeListener) {
        // Duplicates are ignored, so each listener gets one call per byte-count event.
        if (!onFlowListenerList.contains(onFlowChangeListener))
            onFlowListenerList.add(onFlowChangeListener)
    }

    fun removeFlowChangeListener(onFlowChangeListener: OnFlowChangeListener) {
        onFlowListenerList.remove(onFlowChangeListener)
    }
}
