/*
 * Reports 401, 403 and 503 responses to the injected NetworkErrorListener, then returns each
 * response unchanged. The message comes from a copy of the body that does not consume it. For 401
 * and 503 the copy is read as BaseResponse and errors.message is used. For 403 it is read as
 * AuthErrorResponse and userAuthError is used. A missing body, a parse failure or a null field
 * falls back to a string resource. The listener is called on the thread running the chain.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.content.Context
import api.envelope.BaseResponse
import app.model2.AuthErrorResponse
import app.res.StringRes
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 401, 403, 503 응답을 받으면 응답 본문의 메시지(없으면 기본 문구)를 리스너에 전달한다.
 */
class AuthErrorInterceptor @Inject constructor(
    private val authNetworkErrorListener: NetworkErrorListener,
    @ApplicationContext private val context: Context
) : Interceptor {
    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (originalResponse.isSuccessful) {
            return originalResponse
        }
        // 1MB까지 읽기
        val limit = 1_000_000L
        // peekBody copies at most limit bytes, so the caller can still read the original body. A
        // body longer than 1,000,000 bytes is cut and will usually fail to parse, which leads to
        // the fallback text.
        val responseBodyCopy = originalResponse.peekBody(limit)
        // Other failures, such as 404 or 500, return without any listener call.
        when (originalResponse.code) {
            401 ->
                authNetworkErrorListener.showErrorWithRetry(
                    message = parseUnauthorizedMessage(responseBodyCopy)
                )
            403 ->
                authNetworkErrorListener.showErrorWithRetry(
                    message = parseForbiddenMessage(responseBodyCopy)
                )
            503 ->
                authNetworkErrorListener.showError(
                    parseServiceErrorMessage(responseBodyCopy)
                )
            else -> { }
        }
        return originalResponse
    }

    /**
     * Falls back to service_unavailable when the body is absent, the JSON cannot be read, or
     * errors or its message is null.
     */
    private fun parseServiceErrorMessage(responseBody: ResponseBody?): String =
        responseBody
            ?.string()
            ?.let {
                try {
                    Gson().fromJson(it, BaseResponse::class.java)
                        ?.errors
                        ?.message
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            ?: context.resources.getString(StringRes.service_unavailable)

    private fun parseUnauthorizedMessage(responseBody: ResponseBody?): String {
        return responseBody
            ?.string()
            ?.let {
                try {
                    val errorResponse = Gson().fromJson(it, BaseResponse::class.java)
                    errorResponse?.errors?.message
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            ?: context.resources.getString(StringRes.data_receive_fail)
    }

    private fun parseForbiddenMessage(responseBody: ResponseBody?): String {
        return responseBody
            ?.string()
            ?.let {
                try {
                    // 403 bodies are read with a different model than 401 and 503, so only
                    // userAuthError is taken here.
                    val errorResponse = Gson().fromJson(it, AuthErrorResponse::class.java)
                    errorResponse?.userAuthError
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            ?: context.resources.getString(StringRes.data_receive_fail)
    }
}
