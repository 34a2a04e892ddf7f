/*
 * Status filter offering two default states, with the selected state's name fixed when the object
 * is built.
 */
package app.category.selection

import kotlin.collections.elementAtOrNull

data class EventStatus(
    val states: List<CategoryItem> = listOf(
        CategoryItem.IN_PROGRESS,
        CategoryItem.TERMINATED
    ),
    val selectedIndex: Int = 0,
) {
    /**
     * A negative or too-large index yields an empty name instead of throwing.
     */
    val selectedStateName: String = states.elementAtOrNull(selectedIndex)?.stateName.orEmpty()
}
