/*
 * Turns one page of review search results for a product into a ProductReviews value holding the
 * mapped reviews and the total count, converting each upstream emission as the flow is collected.
 */
package kr.co.dralero.valrazo.domain.review

import javax.inject.Inject
import api.flow.FlowApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import review.ReviewListResult
import review2.ProductReviews
import review2.Review

class FetchReviewsUseCase @Inject constructor(
    private val reviewRepository: FlowApi
) {
    fun fetchReviews(
        productTopicUuid: String,
        page: Int?,
        size: Int?,
        sort: String?
    ): Flow<ProductReviews> {
        return reviewRepository.searchPage(
            productTopicUuid,
            page,
            size,
            sort
        ).map<Any?, ProductReviews> { result ->
            if (result !is ReviewListResult.Success) {
                throw Exception("Response has nullable field")
            }

            ProductReviews(
                reviews = result.reviewList.map { Review.fromReviewEntity(it) },
                totalCount = result.totalCount
            )
        }
    }
}
