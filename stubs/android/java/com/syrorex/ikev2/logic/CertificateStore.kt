/*
 * Stand-in for the IKEv2 engine's certificate store: it keeps the CA certificates that verify
 * the servers (the engine is not rebuilt).
 */
package com.syrorex.ikev2.logic

import java.security.cert.X509Certificate

object CertificateStore {
    val certificates = mutableListOf<X509Certificate>()

    fun add(certificate: X509Certificate) {
        if (certificate !in certificates) certificates.add(certificate)
    }
}
