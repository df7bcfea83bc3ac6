/*
 * Shared numeric codes for connect results, policy types, transport protocols and connection
 * modes. It also maps a VPN core connection back to one of these codes.
 */
package com.belvavo.proxy.proxy.utils

import com.syrorex.vpncore.base.VPN

object WohooApiConst {


    const val CONNECT_SUCCESS = 0
    const val CONNECT_FAIL = 1

    /**
    策略 1：OpenVPN 协议，2：IKEV
     */
    const val POLICY_OPEN = 1
    const val POLICY_IKEV = 2

    /**
    协议 1：TCP  2：UDP
     */
    const val PROTOCOL_TCP = 1
    const val PROTOCOL_UDP = 2
    /***
     * 模式 0：自动， 1：TCP， 2：UDP，3：IKEV 2
     */
    const val MODE_AUTO = 0
    const val MODE_TCP = 1
    const val MODE_UDP = 2
    const val MODE_IKEV = 3

    /**
     * The core type's string name decides the result. OpenVPN gives a protocol code from its UDP
     * flag, IKEv2 gives MODE_IKEV, and any other type gives 0.
     */
    fun getProtocol(connectionInfo: VPN.ConnectionInfo): Int {
        return when {
            connectionInfo.type.type == "openvpn" && connectionInfo.isUseUdp -> {
                PROTOCOL_UDP
            }
            connectionInfo.type.type == "openvpn" && !connectionInfo.isUseUdp -> {
                PROTOCOL_TCP
            }
            connectionInfo.type.type == "ikev2" -> {
                MODE_IKEV
            }
            else -> {
                0
            }
        }
    }
}
