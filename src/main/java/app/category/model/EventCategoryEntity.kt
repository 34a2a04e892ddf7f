/*
 * Immutable event category record holding only an integer id and a display name.
 */
package app.category.model

data class EventCategoryEntity(
    val id: Int,
    val name: String
)
