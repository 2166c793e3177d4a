/*
 * Tests the chain cleaner against certificates made fresh for each test: a self-signed root, an
 * intermediate it signs, and a non-CA leaf for host.test. issue builds each certificate with
 * BouncyCastle. trusting wraps chosen CAs in a trust manager of which only getAcceptedIssuers is
 * used. The tests cover a full and a shortened chain, reordering and dropping, an untrusted root,
 * and the index's signature check.
 */
package app.cert

import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CertificateCleanerTest {
    /**
     * Incremented per certificate, so every certificate in a test gets its own serial number.
     */
    private var serial = 1L

    private class Issued(val cert: X509Certificate, val keys: KeyPair)

    private fun issue(subject: String, issuer: Issued? = null, ca: Boolean = true): Issued {
        /**
         * Each certificate gets its own 256-bit EC key pair.
         */
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val now = System.currentTimeMillis()
        /**
         * With no issuer, the certificate names itself as issuer and is signed with its own key,
         * which makes it self-signed. Validity runs from one minute before to one hour after now.
         */
        val builder = JcaX509v3CertificateBuilder(
            X500Name(issuer?.cert?.subjectX500Principal?.name ?: subject), BigInteger.valueOf(serial++),
            Date(now - 60_000), Date(now + 3_600_000), X500Name(subject), keys.public
        )
        /**
         * CA certificates carry a critical basicConstraints extension with CA set.
         */
        if (ca) builder.addExtension(Extension.basicConstraints, true, BasicConstraints(true))
        val signer = JcaContentSignerBuilder("SHA256withECDSA").build((issuer?.keys ?: keys).private)
        return Issued(JcaX509CertificateConverter().getCertificate(builder.build(signer)), keys)
    }

    /**
     * The check methods accept everything; the cleaner only reads the accepted issuers.
     */
    private fun trusting(vararg cas: X509Certificate) = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf(*cas)
    }

    /**
     * JUnit creates a new test-class instance for each test, so each test gets new keys.
     */
    private val root = issue("CN=Root")
    private val intermediate = issue("CN=Intermediate", root)
    private val leaf = issue("CN=host.test", intermediate, ca = false)

    @Test
    fun fullChainIsCleanedToTheTrustedRoot() {
        val cleaner = CertificateCleaner.create(trusting(root.cert))
        val chain = listOf(leaf.cert, intermediate.cert, root.cert)
        assertEquals(chain, cleaner.cleanChain(chain, "host.test"))
        // A root that the server leaves out is taken from the trusted CAs.
        assertEquals(chain, cleaner.cleanChain(chain.take(2), "host.test"))
    }

    @Test
    fun strayCertificateIsDroppedAndMisorderedOneIsPutInSigningOrder() {
        val stray = issue("CN=Stray").cert
        val sent = listOf(leaf.cert, stray, root.cert, intermediate.cert)
        // The deque search skips the stray, whose issuer name is its own, and finds the
        // intermediate after the root. The root then comes from the trusted CAs, and the stray is
        // never reached.
        val cleaned = CertificateCleaner.create(trusting(root.cert)).cleanChain(sent, "host.test")
        assertEquals(listOf(leaf.cert, intermediate.cert, root.cert), cleaned)
    }

    @Test(expected = SSLPeerUnverifiedException::class)
    fun chainToAnUntrustedRootFails() {
        // Trace: the leaf links to the intermediate, and the intermediate to the root, from the
        // sent chain. Then the root has no trusted issuer, the deque is empty and no trusted CA
        // was reached, so cleanChain throws.
        CertificateCleaner.create(trusting(issue("CN=Other").cert))
            .cleanChain(listOf(leaf.cert, intermediate.cert, root.cert), "host.test")
    }

    @Test
    fun indexReturnsOnlyTheSameNamedCaWhoseKeyVerifies() {
        // It has the same subject name as the real root but a different key, so the name matches
        // and only the signature tells them apart. Listed first, it must still be passed over.
        val impostor = issue("CN=Root")
        val index = CaCertificateIndex(impostor.cert, root.cert)
        assertSame(root.cert, index.findIssuer(intermediate.cert))
        assertEquals(null, CaCertificateIndex(impostor.cert).findIssuer(intermediate.cert))
    }
}
