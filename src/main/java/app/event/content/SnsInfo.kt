package app.event.content

import com.google.gson.annotations.SerializedName

/**
 * The SNS account an Instagram event is applied with.
 */
data class SnsInfo(
    @SerializedName("id") val id: String
)
