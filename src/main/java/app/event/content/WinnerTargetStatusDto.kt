/*
 * Parsed applied, won and won-history flags, read from snake_case keys.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class WinnerTargetStatusDto(
    @SerializedName("is_applied") val isApplied: Boolean,
    @SerializedName("has_won") val hasWon: Boolean,
    @SerializedName("has_won_history") val hasWonHistory: Boolean
)
