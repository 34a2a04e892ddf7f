/*
 * Holds a category list and selected index, fixing the selected name when built.
 */
package app.category.selection

import app.category.model.EventCategoryEntity
import kotlin.collections.elementAtOrNull

data class EventCategory(
    val categories: List<EventCategoryEntity> = emptyList(),
    val selectedIndex: Int = 0,
) {
    /**
     * An index outside the list, such as 2 with two items, gives an empty name.
     */
    val selectedName: String = categories.elementAtOrNull(selectedIndex)?.name.orEmpty()
}
