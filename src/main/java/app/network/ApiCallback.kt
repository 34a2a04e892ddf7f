/*
 * Adapts Retrofit's callback so that each request ends in one handleResult call, carrying either a
 * body or an error. A non-null body is logged and delivered as the result. A null body or a
 * transport failure goes through onFailure, which converts HttpException errors into the SDK's
 * ApiError before logging and delivering them. Subclasses implement only handleResult.
 */
package app.network

import app.common.JsonMapper
import logging.Logger
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class ApiCallback : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val data = response.body()
        if (data != null) {
            Logger.debug(data)
            handleResult(data, null)
        } else {
            // A null body is wrapped in HttpException and converted here. onFailure then converts
            // it again, but an ApiError is not an HttpException, so it passes through unchanged.
            onFailure(call, ErrorMapper.toApiError(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val apiError = ErrorMapper.toApiError(t)
        Logger.error(apiError)
        handleResult(null, apiError)
    }

    abstract fun handleResult(result: Any?, error: Throwable?)

    companion object ErrorMapper {
        // Any failure while parsing, including a missing error body tripping the !!, falls back to
        // returning the original throwable.
        fun toApiError(th: Throwable): Throwable {
            return try {
                if (th is HttpException) {
                    val rawResponse = th.response()
                    val jsonErrorBody = rawResponse?.errorBody()?.string()
                    val apiErrorResponse =
                        JsonMapper.fromJson(jsonErrorBody!!, ApiErrorResponse::class.java) as ApiErrorResponse
                    // The numeric error code is parsed in its string form into ApiErrorCause; a
                    // null or non-matching result falls back to Unknown.
                    val apiErrorCause =
                        JsonMapper.fromJson(apiErrorResponse.code.toString(), ApiErrorCause::class.java)
                            as? ApiErrorCause
                    ApiError(
                        th.code(),
                        apiErrorCause
                            ?: com.kakao.sdk.common.model.ApiErrorCause.Unknown,
                        apiErrorResponse,
                    )
                } else {
                    th
                }
            } catch (e: Throwable) {
                th
            }
        }
    }
}
