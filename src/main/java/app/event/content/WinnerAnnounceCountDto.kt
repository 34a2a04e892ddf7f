/*
 * Parsed count, left null when the key is absent or null.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class WinnerAnnounceCountDto(
    @SerializedName("count") val count: Int?
)
