package shop.entity

/**
 * Sort keys of the shopping goods lists, as the API takes them: a leading "-" sorts descending.
 */
enum class ProductSortKey(val value: String) {
    BAP_DESC("-bap"),
    ORDER_IN_WEEK_DESC("-order_in_week"),
    SALE_GOODS_INDEX("sale_goods_index"),
    SALE_GOODS_INDEX_DESC("-sale_goods_index"),
    DISCOUNT_DESC("-discount_rate"),
    DISCOUNT_PRICE("discount_price"),
    GOODS_TYPE("goods_type"),
}
