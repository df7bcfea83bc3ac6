package com.syrorex.ikev2

import android.content.Context
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.base.factory.VpnFactory

/**
 * Found by VpnSdk through META-INF/services. Its init stores the certificate Ikev2Profile held
 * while the SDK was not ready.
 */
class Ikev2Factory : VpnFactory<Ikev2> {
    override fun init(context: Context) {
        Ikev2Profile.initCertificate()
    }

    override fun getType(): VpnType = Ikev2.TYPE

    override fun create(): Ikev2 = Ikev2()
}
