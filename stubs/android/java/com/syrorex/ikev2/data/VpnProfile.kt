/*
 * Stand-in for the IKEv2 engine's VPN profile (the engine is not rebuilt): the fields Ikev2 sets.
 */
package com.syrorex.ikev2.data

class VpnProfile {
    var id = 0
    var flags = 0
    var vpnType: VpnType = VpnType.IKEV2_EAP
    var username: String? = null
    var password: String? = null
    var remoteId: String? = null
    var name: String? = null
    var gateway: String? = null
    var port = 0
}
