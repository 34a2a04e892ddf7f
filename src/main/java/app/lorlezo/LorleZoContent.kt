/*
 * Gson model of a content response: a blind flag and an optional detail.
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName

data class LorleZoContent(
        @SerializedName("isBlind")
        var isBlind: Boolean,
        @SerializedName("detail")
        var detail: LorleZoContentDetail?
)
