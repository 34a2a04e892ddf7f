/*
 * Gson-mapped product summary; the review detail mapping copies its id, name, image URL and brand
 * name.
 */
package app.pigment.dto

import app.dto2.PigmentProductBrandDto
import com.google.gson.annotations.SerializedName

data class SyroRexProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand")
    val brand: PigmentProductBrandDto,
    @SerializedName("image_url")
    val imageUrl: String,
)
