/*
 * Describes the connection controller that callers use: connecting with a type and connections,
 * auto-connecting over a list of tasks, disconnecting and binding. State defaults to
 * VpnListener.curVpnState, and isActive is derived from it.
 */
package com.syrorex.vpncore.base

import android.content.Context
import com.syrorex.vpncore.VpnListener
import com.syrorex.vpncore.bean.ConnectTask
import com.syrorex.vpncore.bean.Connection

interface VpnInstance {
    val vpnState: VPN.VPNState
        get() = VpnListener.curVpnState

    val isActive: Boolean get() = vpnState.isActive()

    val isBind: Boolean

    suspend fun connect(
        context: Context,
        type: VpnType,
        connections: List<Connection>,
    )

    suspend fun disconnect()

    suspend fun autoConnect(
        context: Context,
        tasks: List<ConnectTask>,
    )

    suspend fun bindVpn()

    suspend fun unbindVpn()

    suspend fun checkBind(): Boolean
}
