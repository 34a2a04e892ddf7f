package app.pigment.dto

import com.google.gson.annotations.SerializedName

/**
 * The "errors" part of a business error body: a title and a message meant for the user.
 */
data class ContentInfo(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String
)
