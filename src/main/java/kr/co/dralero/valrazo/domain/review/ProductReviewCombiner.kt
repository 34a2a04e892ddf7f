/*
 * Merges a review detail response with a review config response into one Review, throwing unless
 * both responses are Success.
 */
package kr.co.dralero.valrazo.domain.review

import review.ReviewConfigResponse
import review.ReviewDetailResponse
import review2.Review

class ProductReviewCombiner {
    suspend fun combine(
        detailResponse: ReviewDetailResponse,
        configResponse: ReviewConfigResponse
    ): Review {
        if (detailResponse !is ReviewDetailResponse.Success ||
            configResponse !is ReviewConfigResponse.Success
        ) {
            throw Exception("Response has nullable field")
        }

        return Review.fromDetailEntity(detailResponse.detail, configResponse.config)
    }
}
