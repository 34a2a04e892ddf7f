package dto

import com.google.gson.annotations.SerializedName

/** Data of PUT users/me/login-email: the login e-mail now in effect. */
data class ChangeLoginEmailData(
    @SerializedName("email") val email: String,
)
