/*
 * Immutable review-topic value pairing a positive flag with a review count and a score.
 */
package app.review.model

data class ProductReviewTopicEntity(
    val reviewTopicId: Int,
    val reviewTopicName: String,
    val reviewTopicSentence: String,
    val isPositive: Boolean,
    val reviewCount: Int,
    val score: Float
)
