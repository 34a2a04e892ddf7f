/*
 * Builds the product review model from four responses: the review list, product, review images and
 * review config. If any one is not Success, an Exception with no message is thrown. The review
 * list supplies both count fields and the mapped reviews.
 */
package kr.co.dralero.valrazo.domain.review

import review.ProductResponse
import review.ReviewConfigResponse
import review.ReviewListResult
import review.ReviewResult
import review2.ProductMetadata
import review2.ProductReview
import review2.ProductReviewMetadata
import review2.Review

class ReviewDetailCombiner {
    suspend fun combine(
        reviewsResponse: ReviewListResult,
        productResponse: ProductResponse,
        imagesResponse: ReviewResult,
        configResponse: ReviewConfigResponse
    ): ProductReview {
        if (reviewsResponse !is ReviewListResult.Success ||
            productResponse !is ProductResponse.Success ||
            imagesResponse !is ReviewResult.Success ||
            configResponse !is ReviewConfigResponse.Success
        ) {
            throw Exception()
        }

        return ProductReview(
            productMetaData = ProductMetadata(
                productIndex = reviewsResponse.reviewList.firstOrNull()?.product?.id ?: 0,
                totalCount = reviewsResponse.totalCount,
                avgRatings = productResponse.product.ratingAvg,
                reviewImages = imagesResponse.reviewImages.take(8),
                totalImageCount = imagesResponse.imageTotalCount
            ),
            productReviewMetaData = ProductReviewMetadata(
                limitedReviewNumber = configResponse.config.unlockLimit ?: 0,
                filterTotalCount = reviewsResponse.totalCount,
                reviewRatings = productResponse.product.ratingCountMap.toList()
            ),
            reviewList = reviewsResponse.reviewList.map { Review.fromReviewEntity(it) }
        )
    }
}
