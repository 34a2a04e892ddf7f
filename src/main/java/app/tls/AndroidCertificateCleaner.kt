/*
 * Cleans a server certificate chain for OkHttp by handing it to Android's
 * X509TrustManagerExtensions, which verifies it against a hostname. create builds the instance and
 * returns null when the platform rejects the trust manager. Two cleaners count as equal only when
 * they wrap the very same trust manager object.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

internal class AndroidCertificateCleaner(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val certificatesArray = (chain as List<X509Certificate>).toTypedArray()
        try {
            // Uses "RSA" as the auth type. The returned list is the chain the platform verified,
            // which can differ from the input chain.
            return x509TrustManagerExtensions.checkServerTrusted(certificatesArray, "RSA", hostname)
        } catch (ce: CertificateException) {
            // A CertificateException is rethrown as SSLPeerUnverifiedException with the original
            // kept as its cause. That is the only exception type clean declares.
            val ssl = SSLPeerUnverifiedException(ce.message)
            ssl.initCause(ce)
            throw ssl
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality is by reference to trustManager. hashCode below uses identityHashCode on the
        // same object so the two stay consistent.
        return other is AndroidCertificateCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    companion object {
        fun create(trustManager: X509TrustManager): AndroidCertificateCleaner? {
            return try {
                val extensions = X509TrustManagerExtensions(trustManager)
                AndroidCertificateCleaner(trustManager, extensions)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
