/*
 * Passes the review id to the repository's deleteById and returns its result.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ReviewByIdUseCase(private val reviewRepository: FlowApi) {
	fun fetchReviewById(reviewId: Int) = reviewRepository.deleteById(reviewId)
}
