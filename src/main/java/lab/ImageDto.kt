package lab

import com.google.gson.annotations.SerializedName
import lab.ProductDto.Companion.toDomain

/**
 * A makeup-lab image: the product it shows, with that product's pigment result.
 */
data class ImageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("product") val product: ProductDto,
) {
    companion object {
        fun ImageDto.toDomain() = product.toDomain()
    }
}
