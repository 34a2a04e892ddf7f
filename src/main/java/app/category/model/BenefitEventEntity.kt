/*
 * Immutable benefit event record. Its category and subCategory share the nested id-and-name
 * Category type, and its end time is kept as an unparsed string.
 */
package app.category.model

data class BenefitEventEntity(
    val eventId: Int,
    val imageUrl: String,
    val category: Category,
    val subCategory: Category,
    val endDateTime: String,
    val status: Int,
    val timerLabel: String,
) {
    data class Category(
        val id: Int,
        val name: String
    )
}
