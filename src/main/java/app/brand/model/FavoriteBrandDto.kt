/*
 * Parses a favorited brand entry, which is a nested brand object plus a creation time string, and
 * converts the nested brand into a BrandEntity.
 */
package app.brand.model

import app.product.model.BrandEntity
import com.google.gson.annotations.SerializedName

data class FavoriteBrandDto(
    @SerializedName(value = "brand")
    var brand: Brand,
    @SerializedName(value = "created_at")
    var createdDate: String,
) {
    data class Brand(
        @SerializedName(value = "id")
        var id: Int,
        @SerializedName(value = "name")
        var name: String,
        @SerializedName(value = "alias")
        var alias: String?,
        @SerializedName(value = "full_name")
        var fullName: String,
        @SerializedName(value = "image_url", alternate = ["imageUrl"])
        var imageUrl: String,
    ) {
        /**
         * Passes full_name through unchanged, unlike BrandDto, which can format one from name and
         * alias; the outer creation time is not carried into the entity.
         */
        fun toBrand(): BrandEntity =
            BrandEntity(
                id = id,
                name = name,
                alias = alias,
                fullName = fullName,
                imageUrl = imageUrl,
            )
    }
}
