/*
 * Gson-mapped record of a product tied to the user, with nested brand and review parts. toProduct
 * flattens it into one MyProductEntity, lifting the brand and review fields to the top level.
 */
package app.remote.model

import app.notification.MyProductEntity
import com.google.gson.annotations.SerializedName

data class MyProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,
    @SerializedName("name")
    val productName: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("brand")
    val brand: BrandDto,
    @SerializedName("is_reviewed")
    val isReviewed: Boolean,
    @SerializedName("review_info")
    val reviewInfo: ReviewedInfoDto?,
    @SerializedName("is_sale")
    val isSale: Boolean,
) {
    data class BrandDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
    )

    data class ReviewedInfoDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("rating")
        val rating: Int,
    )

    /**
     * Brand is non-null, so its id and name are always copied. When reviewInfo is null, as for an
     * unreviewed product, reviewId and reviewRating both become null.
     */
    fun toProduct(): MyProductEntity {
        return MyProductEntity(
            id = id,
            encryptedId = encryptedProductId,
            productName = productName,
            imageUrl = imageUrl,
            brandId = brand.id,
            brandName = brand.name,
            isReviewed = isReviewed,
            reviewId = reviewInfo?.id,
            reviewRating = reviewInfo?.rating,
            isSale = isSale
        )
    }
}
