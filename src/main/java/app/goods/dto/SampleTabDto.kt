/*
 * Describes one tab from JSON. Its type is parsed into SampleTabType by annotated name, and its
 * category is nullable.
 */
package app.goods.dto

import app.category.Category
import com.google.gson.annotations.SerializedName

data class SampleTabDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: SampleTabType,
    @SerializedName("name")
    val name: String,
    @SerializedName("category")
    val category: Category?,
)
