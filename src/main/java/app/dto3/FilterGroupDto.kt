/*
 * Gson-mapped filter group whose single item may be absent.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class FilterGroupDto(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("item")
    var item: FilterItemDto?
)
