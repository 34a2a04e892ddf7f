/*
 * Request body for writing reviews. Gson serializes the list under by_product, with each item as
 * product_id and satisfaction_yn.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class SampleGoodsReviewWriteRequestDto(
    @SerializedName("by_product")
    val products: List<ProductDto>
) {
    data class ProductDto(
        @SerializedName("product_id")
        val productId: Int,
        @SerializedName("satisfaction_yn")
        val satisfaction: Boolean,
    )
}
