/*
 * Turns a Retrofit HttpException's error body into a BaseResponse through Gson, and returns null
 * for any other throwable, unlisted status or failure; ErrorParser exposes the same extension as a
 * plain function.
 */
package api.envelope

import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

// 400, 409 및 전달된 코드의 HttpException 에러 바디를 BaseResponse로 파싱한다. 실패 시 null.
fun Throwable.parseErrorResponse(vararg errorCodes: Int): BaseResponse<*>? {
    val response: Response<*>?
    try {
        response = if (this is HttpException) {
            // Statuses 400 and 409 are always accepted; a 500, for example, yields null unless 500
            // is passed in errorCodes.
            this.takeIf { listOf(400, 409, *errorCodes.toTypedArray()).contains(element = it.code()) }
                ?.response()
        } else null
        // Read or parse exceptions fall into the empty catch, so callers only ever get null.
        return response?.errorBody()?.string()?.let {
            Gson().fromJson(it, BaseResponse::class.java)
        }
    } catch (ex: Exception) {
    }
    return null
}

object ErrorParser {
    fun parseErrorResponse(throwable: Throwable, vararg errorCodes: Int): BaseResponse<*>? =
        throwable.parseErrorResponse(*errorCodes)
}
