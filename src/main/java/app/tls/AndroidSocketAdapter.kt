package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import ql.j_2
import app.tls.m_2

internal class AndroidSocketAdapter : m_2 {

    override fun a(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    override fun b(sslSocket: SSLSocket): String? {
        // An empty negotiated protocol is reported as null, the same as none negotiated.
        return sslSocket.applicationProtocol.takeIf { !it.isNullOrEmpty() }
    }

    override fun c(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            // SSLSockets throws IllegalArgumentException for an unsupported socket, which the
            // catch below turns into an IOException.
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            val protocolArray = j_2.b(protocols).toTypedArray()
            sslParameters.applicationProtocols = protocolArray

            // sslParameters returns a copy, so the edited parameters must be set back.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException(
                "Android internal error", e,
            )
        }
    }

    override val isSupported: Boolean
        get() = isPlatformSupported()

    companion object {
        // SSLSockets requires API 29, so both conditions must hold.
        fun isPlatformSupported(): Boolean = j_2.h() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        fun buildIfSupported(): m_2? = if (isPlatformSupported())
            AndroidSocketAdapter()
        else null
    }
}
