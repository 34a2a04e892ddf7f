package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import review.ReviewWriteBody

class UpdateReviewUseCase(private val reviewRepository: FlowApi) {
	/**
	 * Forwards body and reviewId, in that order, to submitRequestWithCount.
	 */
	fun updateReview(body: ReviewWriteBody, reviewId: Int) =
		reviewRepository.submitRequestWithCount(body, reviewId)
}
