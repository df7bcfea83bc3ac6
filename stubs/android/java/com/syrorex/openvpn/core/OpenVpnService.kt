/*
 * Stand-in for the OpenVPN engine's service (the engine and the device's tunnel are not rebuilt):
 * the IKEv2 stand-in's plain state machine, started from an OpenVPN profile's server.
 */
package com.syrorex.openvpn.core

import com.syrorex.ikev2.logic.VpnStateService

class OpenVpnService : VpnStateService() {
    fun startVpn(profile: VpnProfile) = connectTo(profile.mServerName)
}
