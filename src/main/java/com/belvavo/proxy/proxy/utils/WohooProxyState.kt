package com.belvavo.proxy.proxy.utils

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
