/*
 * Parses a sub-product's id and name and copies both into SubProductEntity via toEntity.
 */
package app.dto2

import app.catalog.SubProductEntity
import com.google.gson.annotations.SerializedName

data class SubProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
) {
    fun toEntity() = SubProductEntity(id = id, name = name)
}
