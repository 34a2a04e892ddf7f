/*
 * Immutable deal event record whose start and end times are kept as plain strings.
 */
package app.category.model

data class DealEventEntity(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val categoryName: String,
    val startDateTime: String,
    val endDateTime: String,
)
