package app.product3

/**
 * A page of sample goods; nextCursor is null on the last page.
 */
data class GoodsPage(
    val cursor: String?,
    val nextCursor: String?,
    val goods: List<SampleGoodsEntity>,
)
