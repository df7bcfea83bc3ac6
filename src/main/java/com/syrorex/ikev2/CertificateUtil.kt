package com.syrorex.ikev2

import com.syrorex.ikev2.logic.CertificateStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object CertificateUtil {

    /**
     * Reads one X.509 certificate, PEM or DER; throws CertificateException on anything else.
     */
    @JvmStatic
    fun parseCertificate(bytes: ByteArray): X509Certificate =
        CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream()) as X509Certificate

    /**
     * Hands the certificate to the IKEv2 engine's store, where it verifies the server.
     */
    @JvmStatic
    fun storeCertificate(certificate: X509Certificate) {
        CertificateStore.add(certificate)
    }
}
