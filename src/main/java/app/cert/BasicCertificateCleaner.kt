/*
 * Turns a server's sent chain into an ordered path that ends at a CA the CertificateIndex knows,
 * and throws SSLPeerUnverifiedException when no trusted CA is reached. cleanChain keeps the sent
 * certificates in a deque and grows the result one signer at a time. isSignedBy decides each link,
 * first by issuer name and then by signature.
 */
package app.cert

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Rebuilds a sent chain as the signing path from its first certificate to a trusted CA: each next
 * certificate is the one that signed the one before, taken from the trusted CAs when one did, else
 * from the rest of the sent chain. Certificates that are not on that path are left out.
 */
class BasicCertificateCleaner(private val trustedCas: CertificateIndex) : CertificateCleaner() {

    /**
     * Example with only the root trusted and a sent leaf, intermediate, root: the leaf has no
     * trusted issuer, so the intermediate is moved out of the deque. The intermediate's trusted
     * issuer is the root, which is added and, being self-signed, ends the path as leaf,
     * intermediate, root. An empty chain throws NoSuchElementException at removeFirst.
     */
    override fun cleanChain(chain: List<Certificate>, hostName: String): List<Certificate> {
        val unused = ArrayDeque(chain)
        val result = mutableListOf(unused.removeFirst())
        var reachedTrustedCa = false

        // Each pass adds at most one certificate, so the result holds at most MAX_SIGNERS + 1 = 10
        // before the too-long error.
        repeat(MAX_SIGNERS) {
            val last = result.last() as X509Certificate
            val trustedCa = trustedCas.findIssuer(last)
            if (trustedCa != null) {
                // The add is skipped only when the first sent certificate is itself the trusted
                // CA. A chain of just that CA is therefore returned as one entry, not two.
                if (result.size > 1 || last != trustedCa) result.add(trustedCa)
                // A self-signed trusted CA is a root: the path ends there.
                if (isSignedBy(trustedCa, trustedCa)) return result
                // A trusted CA that is not self-signed keeps the loop going to look for its own
                // signer. If none is found, the path ends there instead of failing.
                reachedTrustedCa = true
                return@repeat
            }
            // Searches the rest of the sent chain in sent order, so a misordered chain still links
            // up. Certificates that are never reached are dropped, and a used signer is removed so
            // it cannot link twice.
            val signer = unused.firstOrNull { isSignedBy(last, it as X509Certificate) }
            if (signer == null) {
                if (reachedTrustedCa) return result
                throw SSLPeerUnverifiedException(
                    "No trusted CA signed ${last.subjectX500Principal} for $hostName"
                )
            }
            unused.remove(signer)
            result.add(signer)
        }
        throw SSLPeerUnverifiedException("Certificate chain too long for $hostName: $result")
    }

    private fun isSignedBy(cert: X509Certificate, signer: X509Certificate): Boolean {
        // The name comparison screens out candidates before the signature check. A verify failure
        // of any GeneralSecurityException kind counts as not signed.
        if (cert.issuerX500Principal != signer.subjectX500Principal) return false
        return try {
            cert.verify(signer.publicKey)
            true
        } catch (e: GeneralSecurityException) {
            false
        }
    }

    private companion object {
        const val MAX_SIGNERS = 9
    }
}
