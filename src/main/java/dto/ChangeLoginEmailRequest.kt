package dto

import com.google.gson.annotations.SerializedName

/** Body of PUT users/me/login-email. */
data class ChangeLoginEmailRequest(
    @SerializedName("email") val email: String,
)
