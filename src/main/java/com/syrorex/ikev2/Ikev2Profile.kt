/*
 * Holds the credentials and remote id that Ikev2 copies into every profile on connect. It also
 * parses a certificate string, storing it at once if the SDK is initialized, or keeping it until
 * initCertificate runs.
 */
package com.syrorex.ikev2

import com.syrorex.vpncore.VpnSdk

import java.security.cert.X509Certificate

object Ikev2Profile {

    @JvmStatic
    var userName: String? = null
    @JvmStatic
    var password: String? = null
    @JvmStatic
    var remoteId: String? = null

    // Held until the SDK is initialized, then stored by initCertificate()
    private var certificate: X509Certificate? = null

    @JvmStatic
    fun storeCertificate(cert: String) {
        // The string's bytes are parsed before the SDK check, so a parse failure surfaces either
        // way.
        val certBytes = cert.toByteArray()
        val x509Certificate = CertificateUtil.parseCertificate(certBytes)
        if (!VpnSdk.isInitialized) {
            certificate = x509Certificate
            return
        }
        CertificateUtil.storeCertificate(x509Certificate)
    }

    @JvmStatic
    fun initCertificate() {
        // Cleared after storing, so a repeated call does not store the certificate again.
        certificate?.let {
            CertificateUtil.storeCertificate(it)
            certificate = null
        }
    }
}
