package com.syrorex.openvpn

import com.syrorex.openvpn.core.VpnProfile

/**
 * Holds the OpenVPN engine's profile: the server's config and certificate text from the auth,
 * with the user settings the app puts on it.
 */
object OpenVpnProfile {
    private var profile: VpnProfile? = null

    @JvmStatic
    fun setCert(openInfo: String) {
        profile = (profile ?: VpnProfile()).apply { mConfig = openInfo }
    }

    /**
     * Null until setCert has run.
     */
    @JvmStatic
    fun getProfile(): VpnProfile? = profile
}
