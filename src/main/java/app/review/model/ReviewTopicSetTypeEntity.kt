/*
 * Immutable set type holding an id, a name and an integer priority.
 */
package app.review.model

data class ReviewTopicSetTypeEntity(
    val id: Int,
    val name: String,
    val priority: Int,
)
