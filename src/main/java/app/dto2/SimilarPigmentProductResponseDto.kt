package app.dto2

import app.dto2.SelectedPigmentProductDto.Companion.toDomain
import app.dto2.SimilarColorProductDto.Companion.toDomain
import com.google.gson.annotations.SerializedName
import pigment2.SimilarPigmentProductResponse

data class SimilarPigmentProductResponseDto(
    @SerializedName("selected_product")
    val selectedProduct: SelectedPigmentProductDto?,
    @SerializedName("similar_color_products")
    val similarColorProducts: List<SimilarColorProductDto>
) {
    companion object {
        fun SimilarPigmentProductResponseDto.toDomain() =
            SimilarPigmentProductResponse(
                selectedProductEntity = selectedProduct?.toDomain(),
                similarPigmentProducts = similarColorProducts.map { it.toDomain() }
            )
    }
}
