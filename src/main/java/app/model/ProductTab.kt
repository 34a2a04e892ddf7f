/*
 * Defines fixed product tabs with a label and key; the default list has only reviews, the full
 * list puts goods first, and neither includes BlankTab.
 */
package app.model

sealed class ProductTab(val label: String, val key: String) {

    companion object ProductTabFactory {
        fun getDefaultTabs(): List<ProductTab> {
            return listOf(ReviewTab)
        }

        fun getAllTabs(): List<ProductTab> {
            return listOf(GoodsTab, ReviewTab)
        }
    }

    object BlankTab : ProductTab(label = "", key = "")
    object GoodsTab : ProductTab(label = "상품정보", key = "goods")
    object ReviewTab : ProductTab(label = "리뷰/성분", key = "review")
}
