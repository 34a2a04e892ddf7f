/*
 * Checks parseHttpError and getErrorMessage on HttpExceptions built from JSON bodies. A 409 or 400
 * body is parsed, while a 500 gives null.
 */
package kr.co.dralero.valrazo.data.auth

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class AuthErrorParserTest {

    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun `a 409 body gives the first non-empty e-mail error message`() {
        // The first e-mail error has an empty message, so it is skipped and the second message is
        // used.
        val body = """{"meta":{"code":4009,"message":"meta message","pagination":null},"data":null,
            "errors":{"email":[{"code":"e1","message":""},{"code":"e2","message":"이미 사용 중인 이메일입니다."}]}}"""

        val parsed = httpError(409, body).parseHttpError()

        assertEquals("이미 사용 중인 이메일입니다.", parsed?.getErrorMessage())
    }

    @Test
    fun `without e-mail errors the meta message is used`() {
        // An empty e-mail error list falls back to the meta message.
        val body = """{"meta":{"code":4000,"message":"잘못된 요청입니다.","pagination":null},"data":null,"errors":{"email":[]}}"""

        assertEquals("잘못된 요청입니다.", httpError(400, body).parseHttpError()?.getErrorMessage())
    }

    @Test
    fun `other status codes are not parsed`() {
        assertNull(httpError(500, """{"meta":{"code":5000,"message":"x","pagination":null}}""").parseHttpError())
    }
}
