/*
 * Puts the bound status service behind the VpnInstance operations. Each connect, auto-connect or
 * disconnect first checks the shared vpnState. It then makes sure the service is bound through
 * checkBind, calls the binder and waits on the job the binder returns. Both connect paths first
 * check VPN consent with VpnService.prepare. Binding starts the service in the foreground before
 * binding to it.
 */
package com.syrorex.vpncore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.fragment.app.FragmentActivity
import com.syrorex.vpncore.base.VpnInstance
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.bean.ConnectTask
import com.syrorex.vpncore.bean.Connection
import com.syrorex.vpncore.common.VpnLog
import com.syrorex.vpncore.permission.requestVpnPermission
import com.syrorex.vpncore.util.ServiceBindHolder
import kotlinx.coroutines.Job

class VpnHelper(private val context: Context) : VpnInstance {

    private val bindHolder = ServiceBindHolder<VpnStatusService.VpnBinder>(context)

    override val isBind: Boolean
        get() = bindHolder.isBind

    /**
     * Only usable once the holder has received a binder; before that the !! throws.
     */
    private val binder: VpnStatusService.VpnBinder
        get() = bindHolder.binder!!

    override suspend fun bindVpn() {
        VpnLog.d("Core VpnHelper: bindVpn")
        VpnStatusService.startForeground(context)
        bindHolder.bind(VpnStatusService.getStartIntent(context))
    }

    override suspend fun unbindVpn() {
        VpnLog.d("Core VpnHelper: unbindVpn")
        bindHolder.unBind()
    }

    override suspend fun autoConnect(context: Context, tasks: List<ConnectTask>) {
        if (!checkAndRequestPermission(context)) {
            return
        }
        // Auto-connect runs only from idle; any other state returns without touching the service.
        if (!vpnState.isIdle()) {
            return
        }
        checkBind()
        binder.autoConnect(tasks).join()
    }

    // Returns true only if the service was already bound; otherwise binds it and returns false.
    override suspend fun checkBind(): Boolean {
        if (!isBind) {
            bindVpn()
            return false
        }
        return true
    }

    override suspend fun connect(
        context: Context,
        type: VpnType,
        connections: List<Connection>
    ) {
        if (!checkAndRequestPermission(context)) {
            return
        }
        // connectImpl returns null when not idle, so the safe call skips waiting.
        connectImpl(type, connections)?.join()
    }

    override suspend fun disconnect() {
        // Already idle or disconnecting means nothing to stop, so repeated calls return early.
        if (vpnState.isDisconnecting() || vpnState.isIdle()) {
            return
        }
        checkBind()
        binder.disconnect().join()
        VpnLog.d("Core VpnHelper: disconnect")
    }

    private suspend fun checkAndRequestPermission(context: Context): Boolean {
        // A null intent means consent is already granted; otherwise it opens the system consent
        // screen.
        val prepare = VpnService.prepare(context)
        if (prepare != null) {
            if (context is FragmentActivity) {
                VpnLog.d("Core VpnHelper: connectWithCheck, requestPermission with result")
                // A FragmentActivity can suspend for the user's answer, which decides whether
                // connecting goes on.
                val result = context.requestVpnPermission()
                VpnLog.d("Core VpnHelper: connectWithCheck, requestPermission result=$result")
                return result
            } else {
                VpnLog.d("Core VpnHelper: connectWithCheck, requestPermission with no result")
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    prepare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(prepare)
                // No answer can be awaited here, so the connect stops and the caller must retry
                // after consent.
                return false
            }
        }
        return true
    }

    private suspend fun connectImpl(
        vpnType: VpnType,
        connections: List<Connection>
    ): Job? {
        if (!vpnState.isIdle()) {
            return null
        }
        checkBind()
        VpnLog.d("Core VpnHelper: connect")
        return binder.connect(vpnType, connections )
    }
}
