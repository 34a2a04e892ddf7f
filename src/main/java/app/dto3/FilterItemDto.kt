/*
 * Holds one filter parsed by Gson: its type string, optional option items and optional min and max
 * bounds.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class FilterItemDto(
    @SerializedName("type") val type: String,

    @SerializedName("items") val items: List<FilterOptionDto>?,
    @SerializedName("min_value") val min: Int?,
    @SerializedName("max_value") val max: Int?
)
