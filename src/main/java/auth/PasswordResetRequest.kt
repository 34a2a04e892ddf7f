package auth

import com.google.gson.annotations.SerializedName

/**
 * Body of a password-reset request: the email the reset mail goes to.
 */
data class PasswordResetRequest(
    @SerializedName("email") val email: String,
)
