package shop.entity

/**
 * Where popular deal events are shown; code is the path value the deals API takes.
 */
enum class CommerceEventPath(val code: String) {
    SEARCH_ENTRANCE("search_entrance"),
    PRODUCT_DETAIL_RECOMMEND("product_detail_recommend"),
}
