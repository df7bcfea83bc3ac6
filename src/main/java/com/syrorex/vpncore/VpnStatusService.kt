/*
 * Runs a bound Android service that keeps one attached VPN implementation and drives connect,
 * disconnect and auto-connect on a main-thread coroutine scope. Clients call VpnBinder, which
 * forwards to the service. connect and autoConnectNext first pass through checkVpnType, which
 * swaps the VPN through switchVpn when the type differs, and then call startConnect. The VPN
 * reports back through onStateChange and onByteCountChange, which feed VpnListener and the
 * notification. In auto mode a CONNECT_FAIL pops the next ConnectTask until the queue is empty,
 * and attempt lets recordAttempt log each try's duration and outcome.
 */
package com.syrorex.vpncore

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.base.VPN.VPNState
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.bean.ConnectTask
import com.syrorex.vpncore.bean.Connection
import com.syrorex.vpncore.common.CoroutineExecutor
import com.syrorex.vpncore.common.VpnLog
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VpnStatusService : Service() {

    companion object {
        const val NOTIFICATION_ID = 876
        const val ACTION_START_SERVICE = "ACTION_START_SERVICE"
        fun getStartIntent(context: Context?): Intent {
            return Intent(context, VpnStatusService::class.java)
        }

        /**
         * The ACTION_START_SERVICE action is what makes onStartCommand call startForeground, which
         * getStartIntent's plain intent never does; a null context throws here because of the !!.
         */
        fun startForeground(context: Context?) {
            val intent = Intent(context, VpnStatusService::class.java).apply {
                action = ACTION_START_SERVICE
            }
            ContextCompat.startForegroundService(context!!, intent)
        }
    }

    private val binder = VpnBinder()
    private lateinit var executor: CoroutineExecutor
    private lateinit var notificationManager: NotificationManagerCompat
    private val mainHandler = Handler(Looper.getMainLooper())

    internal var taskExecutor: ConnectTaskExecutor? = null
    private var isAutoConnect: Boolean = false

    // The connection being tried and when the try began, for VpnListener.connectInfoList.
    private var attempt: Pair<Connection, Long>? = null

    /**
     * Only switchVpn assigns this. disconnect and startConnect require it to be set, and other
     * readers check isVpnInitialized first.
     */
    @Volatile
    internal lateinit var vpn: VPN

    internal val isVpnInitialized get() = ::vpn.isInitialized

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Main.immediate lets work launched from the main thread run at once without a
        // re-dispatch, so every VPN call below runs on the main thread.
        executor = CoroutineExecutor(Dispatchers.Main.immediate)
        notificationManager = NotificationManagerCompat.from(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent is handed to the base class without showing any notification.
        intent ?: return super.onStartCommand(null, flags, startId)
        if (ACTION_START_SERVICE == intent.action) {
            val notification = showNotification(VpnListener.curVpnState)
            startForeground(NOTIFICATION_ID, notification)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        // Detaching runs inside the executor scope before the scope is closed, so it uses the same
        // dispatcher as every other VPN call.
        executor.scope.launch {
            // no VPN has been attached if nothing was ever connected
            if (isVpnInitialized) vpn.onDetach()
            executor.close()
        }
    }

    private fun showNotification(state: VPNState): Notification {
        val notification = VpnManager.notificationFactory.create(this, state)
        notificationManager.notify(NOTIFICATION_ID, notification)
        return notification
    }

    private fun showNotification(
        state: VPNState,
        speedIn: Long,
        speedOut: Long,
        diffIn: Long,
        diffOut: Long
    ): Notification {
        val notification = VpnManager.notificationFactory
            .create(this, state, speedIn, speedOut, diffIn, diffOut)
        notificationManager.notify(NOTIFICATION_ID, notification)
        return notification
    }

    /**
     * Dropping taskExecutor discards any queued auto-connect tasks, so a manual connect, which
     * passes false, ends failover.
     */
    internal fun resetConnectInfo(isAuto: Boolean) {
        isAutoConnect = isAuto
        taskExecutor = null
        VpnListener.connectInfoList.clear()
    }

    private suspend fun checkVpnType(type: VpnType) {
        // join waits for the swap, so the setConnection that follows reaches the new VPN and not
        // the old one.
        if (!isVpnInitialized || vpn.type != type) {
            switchVpn(type).join()
        }
    }

    fun connect(type: VpnType, connections: List<Connection>): Job {
        return executor.scope.launch {
            VpnLog.d("VpnStatusService: connect()")
            resetConnectInfo(false)

            checkVpnType(type)
            startConnect(connections)
        }
    }

    private fun disconnect(): Job {
        return executor.scope.launch {
            vpn.disconnect()
        }
    }

    private fun isActive(): Boolean {
        return isVpnInitialized && vpn.isActive()
    }

    private fun switchVpn(type: VpnType): Job {
        return executor.scope.launch {
            if (isVpnInitialized) {
                // An active VPN is disconnected and awaited before it is detached, so the old one
                // is stopped before the new one attaches.
                if (vpn.isActive()) disconnect().join()
                vpn.onDetach()
            }

            val newVpn = VpnManager.getVpnService(type)
            newVpn.onAttach(this@VpnStatusService)
            // vpn is assigned only after onAttach returns, so until then isVpnInitialized is
            // unchanged and the old detached VPN stays referenced.
            vpn = newVpn

            VpnListener.vpnType = vpn.type
        }
    }

    private fun autoConnect(tasks: List<ConnectTask>): Job {
        return executor.scope.launch {
            VpnLog.d("VpnStatusService: autoConnect()")
            resetConnectInfo(true)
            taskExecutor = ConnectTaskExecutor(tasks)
            // With an empty list nothing connects, and isAutoConnect stays true until a binder
            // disconnect or a later connect clears it.
            if (taskExecutor.hasNextTask()) {
                autoConnectNext().join()
            }
        }
    }

    internal fun autoConnectNext(): Job {
        return executor.scope.launch {
            // consumeTask removes the head. Callers check hasNextTask first, because poll on an
            // empty list returns null and the !! would throw.
            taskExecutor!!.consumeTask().let {
                checkVpnType(it.type)
                startConnect(it.connects)
            }
        }
    }

    internal suspend fun startConnect(connections: List<Connection>) {
        VpnListener.stateChange(VPNState.CONNECTING)
        // Only the first connection is timed: for [A, B] started at 1000 ms, attempt becomes (A,
        // 1000).
        attempt = connections.firstOrNull()?.let { it to System.currentTimeMillis() }
        vpn.setConnection(connections)
        vpn.connect()
    }

    private fun onAutoConnectComplete(isSuccess: Boolean) {
        isAutoConnect = false
    }

    fun onStateChange(state: VPNState) {
        VpnLog.d("VpnStatusService, state = $state")
        // Recording comes before the auto branch, so failed tries that lead to failover are still
        // logged.
        recordAttempt(state)
        if (isAutoConnect) {
            when (state) {
                VPNState.CONNECT_FAIL -> {
                    // With tasks [T1, T2], T1 failing launches T2 and returns early, so listeners
                    // never see that CONNECT_FAIL. If T2 also fails, the queue is empty and the
                    // failure is forwarded.
                    if (taskExecutor.hasNextTask()) {
                        autoConnectNext()
                        return
                    } else {
                        onAutoConnectComplete(false)
                    }
                }
                VPNState.NOT_CONNECTED -> {
                    // NOT_CONNECTED is swallowed entirely while auto-connecting.
                    return
                }
                VPNState.CONNECTED -> {
                    onAutoConnectComplete(true)
                }
                else -> {}
            }
        }
        VpnListener.stateChange(state)
        // update notification ui
        mainHandler.post {
            showNotification(state)
        }
    }

    /**
     * Each try that ends, connected or failed, is added to VpnListener.connectInfoList.
     */
    private fun recordAttempt(state: VPNState) {
        if (state != VPNState.CONNECTED && state != VPNState.CONNECT_FAIL) return
        // Clearing attempt stops a repeated CONNECTED or CONNECT_FAIL from being counted twice.
        // Example: a start of 1000 ms and an end of 3500 ms record 2500.
        val (connection, start) = attempt ?: return
        attempt = null
        VpnListener.connectInfoList.add(
            VPN.ConnectionInfo(
                connection.server, connection.port, vpn.type, connection.isUseUdp,
                System.currentTimeMillis() - start, state == VPNState.CONNECTED
            )
        )
    }

    /**
     * Unlike onStateChange, this updates the notification directly on the calling thread, using
     * the state last stored in VpnListener.
     */
    fun onByteCountChange(speedIn: Long, speedOut: Long, diffIn: Long, diffOut: Long) {
        // update notification ui
        showNotification(VpnListener.curVpnState, speedIn, speedOut, diffIn, diffOut)
        // notify outside listeners
        VpnListener.byteCountChange(speedIn, speedOut, diffIn, diffOut)
    }

    internal fun ConnectTaskExecutor?.hasNextTask(): Boolean {
        // A null executor counts as having no tasks.
        return this?.tasks?.isNotEmpty() ?: false
    }

    internal class ConnectTaskExecutor(allTasks: List<ConnectTask>) {

        /**
         * Copying into a LinkedList lets polling consume tasks without touching the caller's list.
         */
        val tasks: LinkedList<ConnectTask> = LinkedList(allTasks)

        fun consumeTask(): ConnectTask {
            return tasks.poll()!!
        }
    }


    inner class VpnBinder : Binder() {

        fun connect(type: VpnType, connections: List<Connection>): Job {
            return this@VpnStatusService.connect(type, connections)
        }

        fun disconnect(): Job {
            // Clearing auto mode first keeps onStateChange from treating the resulting states as
            // failover events. DISCONNECTING reaches listeners at once but does not update the
            // notification.
            this@VpnStatusService.isAutoConnect = false
            VpnListener.stateChange(VPNState.DISCONNECTING)
            return this@VpnStatusService.disconnect()
        }

        fun autoConnect(tasks: List<ConnectTask>): Job {
            return this@VpnStatusService.autoConnect(tasks)
        }

        val isActive: Boolean
            get() = this@VpnStatusService.isActive()
    }
}
