/*
 * Gson-mapped brand id and name; only the name reaches PigmentProductEntity.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName

data class BrandDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
