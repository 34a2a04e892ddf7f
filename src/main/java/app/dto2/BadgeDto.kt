/*
 * Badge data from JSON, holding only the is_best flag.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class BadgeDto(
    @SerializedName(value = "is_best")
    val isBest: Boolean
)
