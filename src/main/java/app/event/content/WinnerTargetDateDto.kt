/*
 * Parsed target date, kept as a nullable string and not parsed as a date.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class WinnerTargetDateDto(
    @SerializedName("target_date") val targetDate: String?
)
