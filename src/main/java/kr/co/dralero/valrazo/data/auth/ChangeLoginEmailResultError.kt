/*
 * Holds the per-field email errors that Gson reads from a failed login-email change response.
 */
package kr.co.dralero.valrazo.data.auth

import api.envelope.ApiError2
import com.google.gson.annotations.SerializedName

data class ChangeLoginEmailResultError(
    @SerializedName("email")
    val email: List<Email>
) : ApiError2 {

    data class Email(
        @SerializedName("code")
        val code: String,
        @SerializedName("message")
        val message: String
    )

    /**
     * Returns null when the list is empty or every message is empty.
     */
    fun getEmailErrorMessage() = email
        .firstOrNull { it.message.isNotEmpty() }
        ?.message
}
