/*
 * Pairs user review metadata, which is null when absent, with a list of reviews.
 */
package review2

data class UserReview(
    val metadata: UserReviewMetadata?,
    val reviews: List<Review>,
)
