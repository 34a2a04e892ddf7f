package app.signin

/**
 * Where a banner ad is shown; index is the placement_id the ad server takes.
 */
enum class AdRequestType(val index: Int) {
    SEARCH_INIT(1),
    SEARCH_RESULT(2),
    CATEGORY_TAB(3),
    PRODUCT_DETAIL(4),
    /** The home screen; its placement id is not known (0: the ad server gives no ad for it). */
    HOME(0),
    /** The my page tab; its placement id is not known either (0). */
    MY_PAGE(0),
}
