/*
 * Checks that handleError calls its callback once for a general IOException and does not call it
 * for an UnknownHostException.
 */
package kr.co.dralero.valrazo.presentation.retrofit

import java.io.IOException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorHandlersTest {
    @Test
    fun failureReachesTheScreen() {
        var calls = 0
        handleError(IOException("reset")) { calls++ }
        assertEquals(1, calls)
    }

    @Test
    fun unknownHostIsLeftToTheNetworkInterceptor() {
        var calls = 0
        // An UnknownHostException is left for the network interceptor, so the callback count stays
        // 0.
        handleError(UnknownHostException("no network")) { calls++ }
        assertEquals(0, calls)
    }
}
