/*
 * Runs an OkHttp client whose only interceptor is AuthErrorInterceptor against a local
 * MockWebServer, and records what the interceptor reports to a NetworkErrorListener. Each test
 * queues one canned response, executes one request and checks which list got a message. A 401 goes
 * to the retry path, with the server's message or a default string. A 503 goes to the plain error
 * path, and a 200 goes to neither. The lists are instance fields, so JUnit's new instance per test
 * starts each test with both lists empty.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthErrorInterceptorTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    private val retries = mutableListOf<String>()
    private val errors = mutableListOf<String>()
    /**
     * Sorts the two callbacks into separate lists, so a test can tell which path the interceptor
     * took and not only that it reported something.
     */
    private val listener = object : NetworkErrorListener {
        override fun showError(message: String) { errors.add(message) }
        override fun showErrorWithRetry(message: String) { retries.add(message) }
    }
    private lateinit var client: OkHttpClient

    @Before fun setUp() {
        server.start()
        client = OkHttpClient.Builder().addInterceptor(AuthErrorInterceptor(listener, context)).build()
    }

    @After fun tearDown() {
        server.shutdown()
    }

    /**
     * Enqueues exactly one response, so every call pairs with one enqueue. The body is read inside
     * use, so the response is closed once the pair is built.
     */
    private fun call(response: MockResponse): Pair<Int, String> {
        server.enqueue(response)
        // MockWebServer answers queued responses in order whatever the path is, so "/users/me" is
        // only the address the interceptor sees.
        client.newCall(Request.Builder().url(server.url("/users/me")).build()).execute().use {
            return it.code to it.body!!.string()
        }
    }

    @Test fun unauthorizedShowsServerMessageWithRetryAndKeepsResponse() {
        // The message sits under errors.message, and the assertion below expects exactly that text
        // in the retry list.
        val body = """{"errors":{"message":"다시 로그인해 주세요"}}"""
        val (code, read) = call(MockResponse().setResponseCode(401).setBody(body))
        assertEquals(listOf("다시 로그인해 주세요"), retries)
        assertTrue(errors.isEmpty())
        // The caller still sees the failure and can read the body.
        assertEquals(401, code)
        assertEquals(body, read)
    }

    @Test fun unauthorizedWithUnreadableBodyFallsBackToDefaultText() {
        // "<html>" is not JSON, so no message can be read and the default data_receive_fail text
        // is reported instead.
        call(MockResponse().setResponseCode(401).setBody("<html>"))
        assertEquals(listOf(context.getString(app.res.StringRes.data_receive_fail)), retries)
    }

    @Test fun serviceUnavailableShowsMessageWithoutRetry() {
        call(MockResponse().setResponseCode(503).setBody("{}"))
        assertEquals(listOf(context.getString(app.res.StringRes.service_unavailable)), errors)
        assertTrue(retries.isEmpty())
    }

    @Test fun successIsNotReported() {
        // MockResponse defaults to code 200.
        call(MockResponse().setBody("{}"))
        assertTrue(retries.isEmpty() && errors.isEmpty())
    }
}
