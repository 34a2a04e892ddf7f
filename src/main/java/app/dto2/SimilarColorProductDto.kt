/*
 * Maps one similar-color product from the response into a SimilarPigmentProductEntity, flattening
 * the nested brand and category style objects into flat fields.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment3.SimilarPigmentProductEntity

data class SimilarColorProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("brand")
    val brand: PigmentProductBrandDto,
    @SerializedName("matched_images")
    val matchedImages: List<PigmentImageDto>,
    @SerializedName("category")
    val categoryDto: SimilarColorProductCategoryDto
) {
    companion object {
        fun SimilarColorProductDto.toDomain() = SimilarPigmentProductEntity(
            productId = id,
            productImageUrl = imageUrl,
            productBrand = brand.name,
            productName = name,
            pigmentImageUrl = matchedImages.firstOrNull()?.url.orEmpty(),
            categoryIsVisible = categoryDto.style.isVisible,
            categoryBackgroundColor = categoryDto.style.backgroundColor,
            categoryName = categoryDto.name,
        )
    }
}
