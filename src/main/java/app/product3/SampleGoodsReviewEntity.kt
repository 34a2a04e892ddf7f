/*
 * Combines overall review aggregates with per-product review entries, each carrying its own
 * satisfaction ratio and display flag.
 */
package app.product3

data class SampleGoodsReviewEntity(
    val aggregations: AggregationsEntity,
    val products: List<ProductReviewEntity>,
) {
    companion object {
        /**
         * Builds an empty value with zero ratio and count, display set to false and no product
         * entries.
         */
        fun createEmpty() = SampleGoodsReviewEntity(
            aggregations = AggregationsEntity(0, 0, false),
            products = emptyList(),
        )
    }

    data class AggregationsEntity(
        val satisfactionRatio: Int,
        val reviewCount: Int,
        val display: Boolean,
    )

    data class ProductReviewEntity(
        val product: ProductEntity,
        val satisfactionRatio: Int,
        val display: Boolean,
    )

    data class ProductEntity(
        val id: Int,
        val name: String,
        val imageUrl: String,
    )
}
