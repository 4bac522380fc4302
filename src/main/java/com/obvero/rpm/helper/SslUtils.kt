/*
 * Builds an SSLSocketFactory for custom-CA or client-certificate TLS from PEM and base64 PKCS#12
 * text. A null manager array passed to SSLContext.init makes it use the platform default, which is
 * how empty inputs fall back.
 */
package com.obvero.rpm.helper

import android.util.Base64

import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

object SslUtils {

    /**
     * TLS socket factory that trusts the PEM certificate(s) in [caCert] (the system's trust store when empty)
     * and presents the client key of the base64 PKCS#12 [p12Cert] when given.
     */
    fun getSocketFactory(caCert: String?, p12Cert: String?, password: String): SSLSocketFactory {
        val trustManagers = if (caCert.isNullOrEmpty()) null else {
            // load(null, null) creates an empty in-memory store before the CA entries are added.
            val trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            CertificateFactory.getInstance("X.509")
                .generateCertificates(ByteArrayInputStream(caCert.toByteArray(Charsets.US_ASCII)))
                .forEachIndexed { i, cert -> trustStore.setCertificateEntry("ca$i", cert) }
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(trustStore) }.trustManagers
        }
        val keyManagers = if (p12Cert.isNullOrEmpty()) null else {
            val keyStore = KeyStore.getInstance("PKCS12").apply {
                // The same password unlocks both the PKCS#12 file and the private key inside it.
                load(ByteArrayInputStream(Base64.decode(p12Cert, Base64.DEFAULT)), password.toCharArray())
            }
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, password.toCharArray()) }.keyManagers
        }
        return SSLContext.getInstance("TLS").apply { init(keyManagers, trustManagers, null) }.socketFactory
    }
}
