/*
 * Declares how a certificate chain is cleaned for a hostname, and obtains the cleaner that the
 * current TLS platform builds from a trust manager.
 */
package security.certificates

import platform.TlsPlatform

import java.security.cert.Certificate

import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun get(trustManager: X509TrustManager): CertificateChainCleaner {
            return TlsPlatform
                .get()
                .buildCertificateChainCleaner(trustManager)
        }
    }
}
