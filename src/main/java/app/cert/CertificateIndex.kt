/*
 * Lets the chain cleaner ask which trusted CA signed a certificate; null means none did.
 */
package app.cert

import java.security.cert.X509Certificate

/** Finds the trusted CA that signed a certificate. */
interface CertificateIndex {
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
