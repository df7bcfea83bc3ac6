/*
 * Defines the contract each VPN implementation fulfils, from taking connections through connect
 * and disconnect to attaching to a VpnStatusService, along with its state enum, connection record
 * and listener callbacks.
 */
package com.syrorex.vpncore.base

import com.syrorex.vpncore.VpnStatusService
import com.syrorex.vpncore.bean.Connection

interface VPN {
    val type: VpnType

    fun setConnection(connections: List<Connection>)

    suspend fun connect()

    suspend fun onAttach(vpnService: VpnStatusService)

    suspend fun disconnect()

    suspend fun onDetach()

    fun isActive(): Boolean

    enum class VPNState {
        CONNECTED,

        CONNECTING,

        CONNECT_FAIL,

        DISCONNECTING,

        NOT_CONNECTED;

        /**
         * DISCONNECTING counts as neither active nor idle, which makes it the only state between
         * the two groups.
         */
        fun isActive(): Boolean {
            return this == CONNECTED
                    || this == CONNECTING
        }

        fun isConnecting(): Boolean = this == CONNECTING

        fun isDisconnecting(): Boolean = this == DISCONNECTING

        fun isConnected(): Boolean = this == CONNECTED

        /**
         * A failed attempt counts as idle, the same as never having connected.
         */
        fun isIdle(): Boolean = this == NOT_CONNECTED || this == CONNECT_FAIL
    }

    data class ConnectionInfo(
        val server: String,
        val port: String,
        val type: VpnType,
        val isUseUdp: Boolean,
        val time: Long, // 连接所用时间
        val isSuccess: Boolean, // 是否成功
    )

    fun interface VPNStateListener {
        fun onStateChange(state: VPNState)
    }

    fun interface ByteCountListener {
        fun onByteCountChange(speedIn: Long, speedOut: Long, diffIn: Long, diffOut: Long)
    }
}
