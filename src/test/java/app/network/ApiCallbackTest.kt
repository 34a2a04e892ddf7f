/*
 * Checks ApiCallback.toApiError: a retrofit HttpException becomes an ApiError with the HTTP
 * status, a cause chosen from the body's code and the body's message, while any other Throwable
 * comes back as the same instance.
 */
package app.network

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ApiCallbackTest {
    private fun httpError(body: String) = HttpException(
        Response.error<Any>(401, body.toResponseBody("application/json".toMediaType()))
    )

    @Test fun httpErrorBodyBecomesApiErrorWithItsCause() {
        // Body code -401 maps to ApiErrorCause.InvalidToken; a code with no matching cause, such
        // as -12345, maps to Unknown.
        val error = ApiCallback.toApiError(httpError("""{"code":-401,"msg":"invalid token"}""")) as ApiError
        assertEquals(401, error.statusCode)
        assertEquals(ApiErrorCause.InvalidToken, error.reason)
        assertEquals("invalid token", error.response.msg)
    }

    @Test fun unknownErrorCodeIsUnknownCause() {
        val error = ApiCallback.toApiError(httpError("""{"code":-12345,"msg":"?"}""")) as ApiError
        assertEquals(ApiErrorCause.Unknown, error.reason)
    }

    @Test fun otherThrowablesPassThrough() {
        val cause = IllegalStateException("x")
        assertSame(cause, ApiCallback.toApiError(cause))
    }
}
