/*
 * Builds a ProductReviewSummary from the review list, product and review images responses,
 * throwing unless all three are Success. The product supplies the rating counts and average, the
 * images response the preview images, and the review list the recommended reviews and total.
 */
package kr.co.dralero.valrazo.domain.review

import review.ProductResponse
import review.ReviewListResult
import review.ReviewResult
import review2.ProductReviewSummary
import review2.Review

class ReviewSummaryCombiner {
    suspend fun combine(
        reviewsResponse: ReviewListResult,
        productResponse: ProductResponse,
        imagesResponse: ReviewResult
    ): ProductReviewSummary {
        if (reviewsResponse !is ReviewListResult.Success ||
            productResponse !is ProductResponse.Success ||
            imagesResponse !is ReviewResult.Success
        ) {
            throw Exception("Response has nullable field")
        }

        return ProductReviewSummary(
            reviewImages = imagesResponse.reviewImages.take(8),
            totalImageCount = imagesResponse.imageTotalCount,
            reviewRatingsArray = productResponse.product.ratingCountMap.toList(),
            reviewRecommendedArray = reviewsResponse.reviewList.map { Review.fromReviewEntity(it) },
            totalReviewCount = reviewsResponse.totalCount,
            ratingAvg = productResponse.product.ratingAvg
        )
    }
}
