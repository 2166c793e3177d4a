/*
 * Creates the certificate-chain cleaner for a trust manager. instance is one shared default, and
 * the class is open so a subclass can build another cleaner.
 */
package app.platform

import app.cert.BasicCertificateCleaner
import app.cert.CaCertificateIndex
import app.cert.CertificateCleaner
import javax.net.ssl.X509TrustManager

/** Builds the parts that depend on the platform the app runs on. */
open class PlatformSupport {
    /**
     * The trust manager's accepted issuers become the CAs that the index searches.
     */
    open fun buildChainCleaner(trustManager: X509TrustManager): CertificateCleaner =
        BasicCertificateCleaner(CaCertificateIndex(*trustManager.acceptedIssuers))

    companion object {
        val instance: PlatformSupport = PlatformSupport()
    }
}
