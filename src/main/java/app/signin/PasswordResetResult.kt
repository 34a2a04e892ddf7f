/*
 * Gson model holding the message returned by a password reset request.
 */
package app.signin

import com.google.gson.annotations.SerializedName

data class PasswordResetResult(
    @SerializedName("message")
    val message: String
)
