/*
 * Sends the review body together with the review id to the repository's submitRequestWithCount and
 * returns its result.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi
import review.ReviewWriteBody

class UpdateReviewUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun updateReview(body: ReviewWriteBody, reviewId: Int) =
		reviewRepository.submitRequestWithCount(body, reviewId)
}
