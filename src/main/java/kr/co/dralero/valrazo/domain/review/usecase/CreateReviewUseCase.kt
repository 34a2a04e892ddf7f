package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import review.ReviewWriteBody

class CreateReviewUseCase(private val reviewRepository: FlowApi) {
	/**
	 * Passes the body unchanged to submitRequest and returns its result.
	 */
	fun createReview(body: ReviewWriteBody) = reviewRepository.submitRequest(body)
}
