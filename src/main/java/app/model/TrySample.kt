/*
 * Holds optional sample info for a product.
 */
package app.model

data class TrySample(
    val sampleGoodsId: Int?,
    val sampleCategoryId: Int?,
    val sampleCategoryCode: String?,
    val sampleCategoryName: String?,
    val sampleCountInCategory: Int?,
) {
    val hasSampleGoods: Boolean
        get() = sampleGoodsId != null

    /**
     * A null count is treated as zero, so only a positive count makes this true.
     */
    val hasSampleCountInCategory: Boolean
        get() = (sampleCountInCategory ?: 0) > 0
}
