/*
 * Holds a JSON response of review data: overall aggregations plus a list of per-product reviews.
 * Each review nests a small product record.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class SampleGoodsReviewDto(
    @SerializedName("aggregations")
    val aggregations: AggregationsDto,
    @SerializedName("reviews")
    val products: List<ProductReviewDto>,
) {
    /**
     * The count is read from the reviewer_count key.
     */
    data class AggregationsDto(
        @SerializedName("satisfaction_ratio")
        val satisfactionRatio: Int,
        @SerializedName("reviewer_count")
        val reviewCount: Int,
        @SerializedName("display")
        val display: Boolean,
    )

    data class ProductDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("image_url")
        val imageUrl: String,
    )

    /**
     * One entry pairs a product with its own satisfaction ratio and display flag. The list of
     * these is read from the reviews key into products.
     */
    data class ProductReviewDto(
        @SerializedName("product")
        val product: ProductDto,
        @SerializedName("satisfaction_ratio")
        val satisfactionRatio: Int,
        @SerializedName("display")
        val display: Boolean,
    )
}
