/*
 * Search tabs, each with a position, a display label and a string id, which can be looked up by id
 * or by position.
 */
package app.dto3

enum class SearchTab(
    val position: Int,
    val tabName: String,
    val id: String
) {
    ALL(0, "전체", "uni"),
    SHOPPING(1, "쇼핑상품", "goods"),
    PRODUCT(2, "제품", "product"),
    REVIEW(3, "리뷰", "review");

    /**
     * Unknown ids or positions fall back to ALL instead of failing; for example, fromPosition(7)
     * and fromId("x") both return ALL.
     */
    companion object {
        fun fromId(id: String): SearchTab =
            values().find { it.id == id } ?: ALL

        fun fromPosition(position: Int): SearchTab =
            values().find { it.position == position } ?: ALL
    }
}
