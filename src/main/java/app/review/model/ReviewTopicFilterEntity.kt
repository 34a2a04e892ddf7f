/*
 * Immutable topic value carrying a category id, a free-form type string and a review count.
 */
package app.review.model

data class ReviewTopicFilterEntity(
    val reviewTopicId: Int,
    val reviewTopicName: String,
    val reviewTopicSentence: String,
    val categoryId: Int,
    val type: String,
    val reviewCount: Int,
)
