/*
 * Exposes reviews for a from/to range as a flow of Review lists, mapping each upstream emission on
 * collection.
 */
package kr.co.dralero.valrazo.domain.review

import javax.inject.Inject
import api.flow.FlowApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import review.ReviewListResult
import review2.Review

class ObserveReviewsUseCase @Inject constructor(
    private val reviewRepository: FlowApi
) {
    fun observeReviews(from: Int?, to: Int?): Flow<List<Review>> {
        return reviewRepository.getRange(from, to).map<Any?, List<Review>> { result ->
            if (result !is ReviewListResult.Success) {
                throw Exception("Response has nullable field")
            }

            result.reviewList.map { Review.fromReviewEntity(it) }
        }
    }
}
