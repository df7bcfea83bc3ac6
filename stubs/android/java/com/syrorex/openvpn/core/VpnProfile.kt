/*
 * Stand-in for the OpenVPN engine's profile (the engine is not rebuilt): the server's config text
 * and the fields that the app and OpenVpn set.
 */
package com.syrorex.openvpn.core

class VpnProfile {
    var mConfig = ""
    var mName: String? = null
    var mServerName: String? = null
    var mServerPort: String? = null
    var mUseUdp = true
    var mUsername: String? = null
    var mPassword: String? = null
    var mAuthenticationType = 0
    var mCheckRemoteCN = true
}
