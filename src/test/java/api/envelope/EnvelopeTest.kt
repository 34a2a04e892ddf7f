/*
 * Checks Gson parsing of the response envelopes and ErrorParser's parsing of the error body of
 * Retrofit HTTP errors.
 */
package api.envelope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class EnvelopeTest {
    /**
     * Error body shared by every HTTP error case: meta code 4001, meta message bad, errors message
     * m.
     */
    private val errorJson = """{"meta":{"code":4001,"message":"bad"},"errors":{"detail":"d","message":"m"}}"""

    /**
     * Wraps the error body in a Retrofit HttpException that carries the given status code.
     */
    private fun httpError(code: Int): HttpException =
        HttpException(Response.error<Any>(code, errorJson.toResponseBody("application/json".toMediaType())))

    @Test fun offsetEnvelopeParsesMetaPaginationAndData() {
        // Offset pagination uses snake_case keys, and total_count and offset must come through as
        // totalCount 42 and offset 20.
        val json = """{"meta":{"code":1000,"message":"ok","pagination":{"total_count":42,"limit":10,"offset":20,"count":10}},"data":[1,2]}"""
        val response: BaseResponse<List<Int>> =
            Gson().fromJson(json, object : TypeToken<BaseResponse<List<Int>>>() {}.type)
        assertTrue(response.meta.isSuccess)
        assertEquals(listOf(1, 2), response.data)
        assertNull(response.errors)
        val pagination = response.meta.pagination!!.toPaginationState()
        assertEquals(42, pagination.totalCount)
        assertEquals(20, pagination.offset)
    }

    @Test fun onlyCodes1000And1001AreSuccess() {
        assertTrue(BaseMeta(1001, "", null).isSuccess)
        assertFalse(BaseMeta(2000, "", null).isSuccess)
    }

    @Test fun cursorMetaKeepsMissingCursorNull() {
        // The pagination object has no cursor key, so pageCursor must stay null while page_size 20
        // is still read.
        val json = """{"meta":{"code":1000,"message":"ok","pagination":{"page_size":20,"count":3}},"data":null}"""
        val response: MetaResponse<List<Int>, CursorMeta> =
            Gson().fromJson(json, object : TypeToken<MetaResponse<List<Int>, CursorMeta>>() {}.type)
        assertNull(response.meta.pagination!!.pageCursor)
        assertEquals(20, response.meta.pagination!!.pageSize)
    }

    @Test fun errorBodyOf400IsParsed() {
        val parsed = ErrorParser.parseErrorResponse(httpError(400))
        assertEquals("bad", parsed!!.meta.message)
        assertEquals("m", parsed.errors!!.message)
    }

    /**
     * Without an expected code, a 404 body is not parsed; passing 404 as the code parses it and
     * yields meta code 4001.
     */
    @Test fun otherCodesAreParsedOnlyWhenAsked() {
        assertNull(ErrorParser.parseErrorResponse(httpError(404)))
        assertEquals(4001, ErrorParser.parseErrorResponse(httpError(404), 404)!!.meta.code)
    }

    @Test fun nonHttpErrorGivesNull() {
        // A throwable that is not an HTTP error has no error body, so parsing gives null.
        assertNull(RuntimeException("x").parseErrorResponse())
    }
}
