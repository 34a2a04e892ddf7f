/*
 * Checks OkHttpStreamFetcher against an OkHttp client whose interceptor answers every call itself,
 * so no network is used. load starts the fetch, blocks until one callback fires, then calls
 * cleanup and returns the body text or the error. A 2xx response hands the body stream through,
 * and an error status ends in Glide's HttpException carrying that code.
 */
package app.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpStreamFetcherTest {

    /**
     * The interceptor never calls proceed, so the URL in load is never contacted and every request
     * gets exactly the given code and body.
     */
    private fun client(code: Int, body: String) = OkHttpClient.Builder()
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("status $code").body(body.toResponseBody()).build()
        }
        .build()

    private fun load(code: Int, body: String): Pair<String?, Exception?> {
        val latch = CountDownLatch(1)
        var data: String? = null
        var error: Exception? = null
        val fetcher = OkHttpStreamFetcher(client(code, body), GlideUrl("http://127.0.0.1/image.png"))
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any?> {
            override fun onDataReady(result: Any?) {
                data = (result as InputStream).readBytes().decodeToString(); latch.countDown()
            }

            override fun onLoadFailed(e: Exception) {
                error = e; latch.countDown()
            }
        })
        // Fails the test if neither callback arrives within 15 seconds; the body is read inside
        // onDataReady, so cleanup runs only after the stream has been consumed.
        assertTrue(latch.await(15, TimeUnit.SECONDS))
        fetcher.cleanup()
        return data to error
    }

    @Test fun successfulResponseDeliversTheBody() {
        assertEquals("png-bytes", load(200, "png-bytes").first)
    }

    @Test fun errorStatusReportsHttpExceptionWithCode() {
        val error = load(404, "missing").second
        assertEquals(404, (error as HttpException).statusCode)
    }
}
