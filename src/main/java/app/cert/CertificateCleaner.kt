/*
 * Defines per-host certificate chain cleaning; create obtains the concrete cleaner from the
 * platform layer, built around the given trust manager.
 */
package app.cert

import app.platform.PlatformSupport
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateCleaner {
    companion object {
        fun create(trustManager: X509TrustManager): CertificateCleaner {
            return PlatformSupport.instance.buildChainCleaner(trustManager)
        }
    }

    abstract fun cleanChain(chain: List<Certificate>, hostName: String): List<Certificate>
}
