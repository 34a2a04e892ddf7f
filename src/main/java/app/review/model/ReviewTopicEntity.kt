/*
 * Immutable id, name and sentence triple, where equality compares all three fields.
 */
package app.review.model

data class ReviewTopicEntity(
    val id: Int,
    val name: String,
    val sentence: String
)
