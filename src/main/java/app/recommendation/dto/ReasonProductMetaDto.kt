/*
 * Gson-mapped product entry for reason metadata, read from the JSON keys id, brand, name and
 * image_url.
 */
package app.recommendation.dto

import com.google.gson.annotations.SerializedName

data class ReasonProductMetaDto(
    @SerializedName("id") val id: Int,
    @SerializedName("brand") val brand: Common?,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
)
