/*
 * Turns a failed login-email change request into its parsed error envelope, and picks the message
 * to show from that envelope.
 */
package kr.co.dralero.valrazo.data.auth

import dto.ChangeLoginEmailData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import api.envelope.ErrorResponse
import retrofit2.HttpException
import java.net.HttpURLConnection

internal fun Throwable.parseHttpError(): ErrorResponse<ChangeLoginEmailData, ChangeLoginEmailResultError>? {
    return try {
        (this as? HttpException)
            ?.takeIf {
                // Only 400 and 409 responses are parsed. Any other status code, or a throwable
                // that is not an HttpException, yields null.
                it.code() in listOf(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    HttpURLConnection.HTTP_CONFLICT
                )
            }
            ?.response()
            ?.errorBody()
            ?.string()
            ?.let {
                Gson().fromJson(
                    it,
                    object :
                        TypeToken<ErrorResponse<ChangeLoginEmailData, ChangeLoginEmailResultError>>() {}.type
                )
            }
    } catch (e: Exception) {
        // A body that cannot be read or is not valid JSON for the envelope type also yields null
        // instead of throwing.
        null
    }
}

/**
 * Prefers the first non-empty email error message and falls back to the envelope's meta message.
 */
internal fun ErrorResponse<ChangeLoginEmailData, ChangeLoginEmailResultError>.getErrorMessage() =
    errors?.getEmailErrorMessage() ?: meta.message
