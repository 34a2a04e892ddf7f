package app.dto3

import com.google.gson.annotations.SerializedName

/**
 * One choice inside a filter item (a chip of a chip group).
 */
data class FilterOptionDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
