/*
 * Indexes CA certificates by subject so that findIssuer can look up candidates by a certificate's
 * issuer name. It then returns the first candidate whose public key verifies that certificate's
 * signature. The map is built once at construction, and equals and hashCode compare it by value.
 */
package security.certificates

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

class CaCertificateIndex(vararg caCerts: X509Certificate) : EditPayeeResponse {
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        // CA certificates keyed by their subject, which is the issuer of the certificates they sign
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            // Equal certificates collapse in the set, while distinct CAs sharing a subject are
            // kept in insertion order.
            map.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
        }
        certificatesByIssuer = map
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // If no CA's subject matches the issuer, the result is null without any signature check.
        val issuerCertificates = certificatesByIssuer[cert.issuerX500Principal] ?: return null

        // Several CAs may share a subject, so only a successful signature check picks the issuer;
        // any verification exception just moves on to the next candidate.
        return issuerCertificates.firstOrNull {
            try {
                cert.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this
            || other is CaCertificateIndex
            && other.certificatesByIssuer == this.certificatesByIssuer
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }
}
