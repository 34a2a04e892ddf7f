package kr.co.dralero.valrazo.presentation.shopping.model

/**
 * A tab of the shopping screen: its position, title, highlighted text and what it shows.
 */
data class ShoppingTab(
    val index: Int,
    val title: String,
    val highlightText: String,
    val tabType: TabType,
) {
    enum class TabType { HOME, EVENT, DEAL_EVENT }
}
