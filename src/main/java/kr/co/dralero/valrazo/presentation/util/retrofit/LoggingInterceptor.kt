/*
 * Logs each HTTP exchange as one JSON object through MessageLogger. The amount of detail depends
 * on a level that starts at NONE. intercept builds the request part with logRequest, proceeds,
 * builds the response part with logResponse, and adds the elapsed milliseconds. Bodies are read
 * from buffered copies, so the caller can still read the response. Errors while describing an
 * exchange go into an "exception" field and do not fail the call; only a failure of chain.proceed
 * is rethrown.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import okhttp3.internal.http.promisesBody
import com.google.gson.JsonObject
import java.io.EOFException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class LoggingInterceptor(
    private val logger: MessageLogger,
) : Interceptor {
    interface MessageLogger {
        fun log(message: String)
    }

    enum class LogLevel {
        NONE, BASIC, HEADERS, BODY
    }

    @Volatile
    private var level = LogLevel.NONE

    /**
     * Returns this so calls can be chained. A null level throws rather than being treated as NONE.
     */
    fun setLevel(level: LogLevel?): LoggingInterceptor {
        if (level == null) throw NullPointerException("level == null. Use Level.NONE instead.")
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (level == LogLevel.NONE) {
            return chain.proceed(request)
        }

        val requestJson = logRequest(request)

        // The duration covers the call plus logResponse, which buffers the whole body. toMillis
        // truncates, so 1,500,000 ns is reported as 1.
        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log("Custom Log Interceptor::${e.message}")
            throw e
        }
        val responseJson = logResponse(response)

        val jsonResult = JsonObject().apply {
            add("request", requestJson)
            add("response", responseJson)
            addProperty("duration", TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs))
        }
        logger.log(jsonResult.toString())

        return response
    }

    private fun logRequest(request: Request): JsonObject {
        val logBody = level == LogLevel.BODY
        // BODY also turns on headers; BASIC logs only the method and URL.
        val logHeaders = logBody || level == LogLevel.HEADERS

        val result = JsonObject()
        result.addProperty("method", request.method)
        result.addProperty("url", request.url.toString())

        try {
            val headers = JsonObject()
            if (logHeaders) {
                val requestHeaders = request.headers
                requestHeaders
                    .names()
                    .filterNot { it.lowercase() in listOf("content-type", "content-length") }
                    .map { it to request.header(it) }
                    .forEach {
                        headers.addProperty(it.first, it.second)
                    }
                result.add("headers", headers)
            }

            if (logBody) {
                val requestBody = request.body
                requestBody
                    ?.let { body ->
                        body
                            .contentType()
                            ?.let {
                                result.addProperty("content-type", it.toString())
                            }

                        // contentLength is -1 when the body does not know its size.
                        result.addProperty("content-length", body.contentLength())

                        // An encoding other than identity or gzip skips the content, so a "br"
                        // body logs only its type and length.
                        if (!isEncoded(request.headers)) {
                            val buffer = Buffer()
                            body.writeTo(buffer)

                            // A content type without a charset parameter decodes as UTF-8. With no
                            // content type at all, the platform default charset is used.
                            val charset = body
                                .contentType()
                                ?.charset(utf8)
                                ?: Charset.defaultCharset()

                            val bodyString =
                                if (isPlaintext(buffer)) {
                                    buffer.readString(charset)
                                } else {
                                    // Content that fails isPlaintext is logged in okio's
                                    // ByteString summary form instead of as decoded text.
                                    buffer.readByteString().toString()
                                }

                            result.addProperty("content", bodyString)
                        }
                    }
            }
        } catch (e: Exception) {
            result.addProperty("exception", e.message)
        }

        return result
    }

    private fun logResponse(response: Response): JsonObject {
        val logBody = level == LogLevel.BODY
        val logHeaders = logBody || level == LogLevel.HEADERS

        val result = JsonObject()
        result.addProperty("response_code", response.code)
        result.addProperty("response_message", response.message)

        try {
            val headers = JsonObject()
            if (logHeaders) {
                val responseHeaders = response.headers
                responseHeaders
                    .names()
                    .filterNot { it.lowercase() in listOf("content-type", "content-length") }
                    .map { it to response.header(it) }
                    .forEach { headers.addProperty(it.first, it.second) }
                result.add("headers", headers)
            }

            if (logBody) {
                val body = response.body
                if (body != null) {
                    body.contentLength()
                        .let {
                            result.addProperty("content-length", it)
                        }

                    // promisesBody is false for responses without a body, such as HEAD replies or
                    // 204, so those log only the length.
                    if (response.promisesBody() && !isEncoded(response.headers)) {
                        val source = body.source()
                        // Requesting Long.MAX_VALUE buffers the whole body inside the source
                        // without consuming it, so the caller still reads it from the start.
                        source.request(Long.MAX_VALUE)

                        var buffer =
                            source
                                .buffer

                        response.headers["Content-Encoding"]
                            .let { contentEncoding ->
                                if ("gzip" == contentEncoding) {
                                    result.addProperty("gzipped_length", buffer.size)
                                    // Decompresses a clone so the source buffer stays compressed
                                    // for the caller. From here on, buffer holds the decompressed
                                    // copy.
                                    GzipSource(buffer.clone())
                                        .use { gzippedResponseBody ->
                                            buffer = Buffer()
                                            buffer.writeAll(gzippedResponseBody)
                                        }
                                }
                            }

                        val charset = body
                            .contentType()
                            ?.charset(utf8)
                            ?: Charset.defaultCharset()

                        // 응답 본문을 소비하지 않도록 복사본에서 읽는다
                        val bodyString =
                            if (isPlaintext(buffer) && body.contentLength() != 0L) {
                                buffer
                                    .clone()
                                    .readString(charset)
                            } else {
                                buffer
                                    .clone()
                                    .readByteString()
                                    .toString()
                            }

                        result.addProperty("content", bodyString)
                    }
                }
            }
        } catch (e: Exception) {
            result.addProperty("exception", e.message)
        }

        return result
    }

    private fun isEncoded(headers: Headers): Boolean =
        headers["Content-Encoding"]
            ?.let {
                // True only when Content-Encoding is present and is neither identity nor gzip,
                // ignoring case. A missing header gives false.
                !it.equals("identity", ignoreCase = true) && !it.equals("gzip", ignoreCase = true)
            }
            ?: false

    companion object {
        private val utf8 = Charset.forName("UTF-8")

        /**
         * Returns true if the body in question probably contains human readable text. Uses a small
         * sample of code points to detect unicode control characters commonly used in binary file
         * signatures.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
        // Samples at most 64 bytes: a 10-byte buffer copies 10, a 200-byte buffer copies 64. The
        // source itself is left unread.
        return try {
            val prefix =
                Buffer()
                    .apply {
                        val byteCount =
                            if (buffer.size < 64L) {
                                buffer.size
                            } else {
                                64L
                            }
                        buffer.copyTo(this, 0, byteCount)
                    }

            // Checks at most 16 code points. Tab and newline pass because they are whitespace; a
            // NUL byte returns false.
            for (i in 0 until 16) {
                if (prefix
                        .exhausted()
                ) {
                    break
                }

                val codePoint =
                    prefix
                        .readUtf8CodePoint()

                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
        }
    }
}
