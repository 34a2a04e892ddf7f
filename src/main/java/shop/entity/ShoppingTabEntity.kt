/*
 * Tab record with an index, title, highlight text and a nested three-value tab type.
 */
package shop.entity

data class ShoppingTabEntity(
    val index: Int,
    val title: String,
    val highlightText: String,
    val type: ShoppingTabType
){
    enum class ShoppingTabType { HOME, EVENT, DEAL_EVENT }
}
