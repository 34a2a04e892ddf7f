/*
 * Holds a generic success flag and an optional message.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class SuccessResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
)
