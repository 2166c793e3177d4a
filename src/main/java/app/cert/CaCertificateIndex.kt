/*
 * Indexes CA certificates by subject name so an issuer can be found for a certificate by matching
 * its issuer name and then checking its signature against each candidate's public key. The map is
 * filled once in init, and equality and hash code follow its contents.
 */
package app.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class CaCertificateIndex(
    vararg caCerts: X509Certificate,
) : CertificateIndex {
    private val certsByPrincipal: Map<X500Principal, Set<X509Certificate>>

    init {
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            // Several CAs sharing a subject are kept in insertion order and tried in that order;
            // the set drops a certificate added twice.
            map.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
        }
        certsByPrincipal = map
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // An unknown issuer name yields an empty set, so the loop is skipped and null is returned.
        for (ca in certsByPrincipal[cert.issuerX500Principal].orEmpty()) {
            try {
                cert.verify(ca.publicKey)
                return ca
            } catch (e: Exception) {
                // Not signed by this CA; try the next one.
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this ||
            (other is CaCertificateIndex && other.certsByPrincipal == certsByPrincipal)
    }

    override fun hashCode(): Int {
        return certsByPrincipal.hashCode()
    }
}
