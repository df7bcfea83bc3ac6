/*
 * Registers OpenVpn with the SDK's factory lookup. init needs no setup, and each create call
 * returns a new OpenVpn.
 */
package com.syrorex.openvpn

import android.content.Context
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.base.factory.VpnFactory

/**
 * Found by VpnSdk through META-INF/services.
 */
class OpenVpnFactory : VpnFactory<OpenVpn> {
    override fun init(context: Context) {}

    override fun getType(): VpnType = OpenVpn.TYPE

    override fun create(): OpenVpn = OpenVpn()
}
