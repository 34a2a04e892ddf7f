package app.remote

import com.google.gson.annotations.SerializedName

/** Body of POST users/me/withdraw: the reason the user gave for leaving. */
data class WithdrawRequest(
    @SerializedName("reason") val reason: String,
)
