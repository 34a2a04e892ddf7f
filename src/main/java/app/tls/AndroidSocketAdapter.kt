/*
 * Adapts OkHttp's SocketAdapter to Android's public SSLSockets API for session tickets and ALPN.
 * It is built through buildIfSupported only on Android API 29 (Q) or higher.
 * configureTlsExtensions turns on session tickets and sets the ALPN protocol list before the
 * handshake. After the handshake, getSelectedProtocol reads back the protocol that was negotiated.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

internal class AndroidSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A null or empty negotiated protocol both come back as null, meaning no ALPN result.
        return sslSocket.applicationProtocol.takeIf { !it.isNullOrEmpty() }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            // Platform.alpnProtocolNames converts OkHttp Protocol values into the name strings
            // that ALPN expects.
            val protocolArray = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslParameters.applicationProtocols = protocolArray

            // Assigning the edited parameters back is what applies the new ALPN list to the
            // socket.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException from either SSLSockets call or the parameter edits is
            // surfaced as an IOException.
            throw IOException(
                "Android internal error", e,
            )
        }
    }

    override fun isSupported(): Boolean = isPlatformSupported()

    companion object {
        fun isPlatformSupported(): Boolean = Platform.isAndroid &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        fun buildIfSupported(): SocketAdapter? = if (isPlatformSupported())
            AndroidSocketAdapter()
        else null
    }
}
