/*
 * Combines a review list with the review config into a UserReview, throwing an Exception with no
 * message unless both responses are Success.
 */
package kr.co.dralero.valrazo.domain.review

import review.ReviewConfigResponse
import review.ReviewListResult
import review2.UserReview
import review2.UserReviewMetadata
import review2.Review

class ReviewListCombiner {
    suspend fun combine(
        reviewsResponse: ReviewListResult,
        configResponse: ReviewConfigResponse
    ): UserReview {
        if (reviewsResponse !is ReviewListResult.Success ||
            configResponse !is ReviewConfigResponse.Success
        ) {
            throw Exception()
        }

        return UserReview(
            metadata = UserReviewMetadata(
                configResponse.config.unlockLimit ?: 0,
                reviewsResponse.totalCount
            ),
            reviews = reviewsResponse.reviewList.map { Review.fromReviewEntity(it) }
        )
    }
}
