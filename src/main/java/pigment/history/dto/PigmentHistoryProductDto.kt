/*
 * Gson shape of the product nested in a history entry, whose id, name, image URL and brand name
 * are copied.
 */
package pigment.history.dto

import com.google.gson.annotations.SerializedName

data class PigmentHistoryProductDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("brand") val brand: PigmentHistoryProductBrandDto
)
