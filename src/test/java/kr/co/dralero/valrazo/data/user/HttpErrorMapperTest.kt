/*
 * Checks that HttpErrorMapper, given a FlowCollector and a Retrofit HttpException with status 409,
 * emits ChangePasswordResult.InvalidCurrentPassword. The collector appends each emission to a
 * list, so the assertion also proves that exactly one value was emitted.
 */
package kr.co.dralero.valrazo.data.user

import app.user.ChangePasswordResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class HttpErrorMapperTest {

    @Test
    fun `a 409 on the password change means the current password was refused`() = runBlocking {
        val emitted = mutableListOf<ChangePasswordResult>()
        val collector = FlowCollector<ChangePasswordResult> { emitted += it }

        // An empty body with no media type means only the status code can drive the result.
        HttpErrorMapper(collector, HttpException(Response.error<Any>(409, "".toResponseBody(null))))

        assertEquals(listOf<ChangePasswordResult>(ChangePasswordResult.InvalidCurrentPassword), emitted)
    }
}
