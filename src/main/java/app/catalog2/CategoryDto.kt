/*
 * Gson model of one category tree node; children nest recursively, so one response can hold a
 * whole subtree.
 */
package app.catalog2

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String,
    @SerializedName("depth") val depth: Int,
    @SerializedName("children") val child: List<CategoryDto>,
)
