/*
 * Pairs a review topic with its position number within a list.
 */
package app.review2

data class OrderReviewTopic(
    val order: Int,
    val topic: ReviewTopic
)
