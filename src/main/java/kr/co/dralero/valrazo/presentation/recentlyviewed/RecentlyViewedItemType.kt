package kr.co.dralero.valrazo.presentation.recentlyviewed

/**
 * Whether a recommended item is goods or a product; value is the item_type the logs carry.
 */
enum class RecentlyViewedItemType(val value: String) {
    GOODS("goods"),
    PRODUCT("product"),
}
