/*
 * Timeout for a socket: when it fires, the socket is closed, which ends blocked reads or writes on
 * it.
 */
package app.io

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class TimeoutSocket(
    private val socket: Socket
) : Timeout() {

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: AssertionError) {
            // Only AssertionErrors that pass this check are logged; any other AssertionError is
            // rethrown.
            if (!e.isAndroidGetsocknameError) throw e
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: Exception) {
            // Other close failures are logged and not thrown, so timedOut does not fail.
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }

    override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }
}
