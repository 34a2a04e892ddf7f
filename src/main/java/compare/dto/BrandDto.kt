/*
 * Holds a brand read by Gson from snake_case JSON keys and copies it, field by field, into a
 * BrandEntity.
 */
package compare.dto

import app.search.entity.BrandEntity
import com.google.gson.annotations.SerializedName

data class BrandDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String?
) {
    fun toBrand(): BrandEntity {
        return BrandEntity(
            id = id,
            name = name,
            imageUrl = imageUrl
        )
    }
}
