package app.signin

/**
 * Where a banner ad is shown; index is the placement_id the ad server takes.
 */
enum class AdRequestType(val index: Int) {
    SEARCH_INIT(1),
    SEARCH_RESULT(2),
    CATEGORY_TAB(3),
    PRODUCT_DETAIL(4),
}
