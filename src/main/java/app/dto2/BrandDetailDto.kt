package app.dto2

import app.catalog.BrandDetailEntity
import com.google.gson.annotations.SerializedName

data class BrandDetailDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("alias") val alias: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("favorite_count") val favoriteCount: Int,
    @SerializedName("product_count") val productCount: Int
) {
    /**
     * Passes all seven fields by position, so their order here must match the BrandDetailEntity
     * constructor.
     */
    fun toDomain() = BrandDetailEntity(
        id, name, imageUrl, alias, fullName, favoriteCount, productCount
    )
}
