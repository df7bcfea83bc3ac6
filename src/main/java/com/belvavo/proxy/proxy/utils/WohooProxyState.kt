/*
 * Gives the proxy layer its own connection-state enum, plus an extension that translates the VPN
 * core's state into it.
 */
package com.belvavo.proxy.proxy.utils

import com.syrorex.vpncore.base.VPN

/**
 * Mirrors VPN.VPNState one-to-one; convert() maps each constant by name.
 */
enum class WohooProxyState {
    CONNECTED,
    CONNECTING,
    CONNECT_FAIL,
    DISCONNECTING,
    NOT_CONNECTED;
}

/**
 * The when has no else branch, so a new VPNState constant breaks compilation until a case is added
 * for it.
 */
fun VPN.VPNState.convert(): WohooProxyState {
    return when(this){
        VPN.VPNState.CONNECTED -> {
            WohooProxyState.CONNECTED
        }
        VPN.VPNState.CONNECTING -> {
            WohooProxyState.CONNECTING
        }
        VPN.VPNState.CONNECT_FAIL -> {
            WohooProxyState.CONNECT_FAIL
        }
        VPN.VPNState.DISCONNECTING -> {
            WohooProxyState.DISCONNECTING
        }
        VPN.VPNState.NOT_CONNECTED -> {
            WohooProxyState.NOT_CONNECTED
        }
    }
}
