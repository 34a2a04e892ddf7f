/*
 * Mutable tab state: a selection flag, a name and a position index.
 */
package app.category.selection

data class EventCategoryTab(
    var select: Boolean = false,
    var name: String = "",
    var index: Int =0
)
