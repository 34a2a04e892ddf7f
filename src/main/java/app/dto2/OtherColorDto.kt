/*
 * Another color of a product, parsed from JSON with a nested pigment image and product, and
 * flattened by toModel into an OtherColorEntity.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment3.OtherColorEntity

data class OtherColorDto(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "pigment_image")
    val pigmentImage: PigmentImageDto,
    @SerializedName(value = "product")
    val product: PigmentProductDto
) {
    companion object OtherColorDtoMapper {
        /**
         * A null name becomes an empty string; id and image URL come from the nested product, and
         * the pigment URL from the nested image.
         */
        fun OtherColorDto.toModel(): OtherColorEntity {
            return OtherColorEntity(
                productName = name.orEmpty(),
                productId = product.id,
                productImageUrl = product.imageUrl,
                pigmentImageUrl = pigmentImage.url
            )
        }
    }
}
