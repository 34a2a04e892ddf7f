package order

import shop.entity.ProductSortKey

/**
 * The sort orders of the shopping goods list (ShoppingActivity): the sort keys sent to the server, the value a deep
 * link's `orderType` extra names, the name shown on the sort bar and sheet, and an optional tooltip for the sheet.
 * RECOMMEND is the list's default order (goods type, then newest), HIGH the weekly best sellers.
 */
enum class GoodsOrderType(
    val orders: List<ProductSortKey>,
    val extraValue: String,
    val displayName: String,
    val tooptip: String? = null,
) {
    RECOMMEND(listOf(ProductSortKey.GOODS_TYPE, ProductSortKey.SALE_GOODS_INDEX_DESC), "recommend", "추천순"),
    HIGH(listOf(ProductSortKey.BAP_DESC, ProductSortKey.ORDER_IN_WEEK_DESC), "high", "판매순"),
    DISCOUNT(listOf(ProductSortKey.DISCOUNT_DESC), "discount", "할인율순"),
    CHEAP(listOf(ProductSortKey.DISCOUNT_PRICE), "cheap", "낮은 가격순"),
}
