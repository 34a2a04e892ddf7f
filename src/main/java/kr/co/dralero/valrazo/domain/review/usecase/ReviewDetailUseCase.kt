package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ReviewDetailUseCase(private val reviewRepository: FlowApi) {
	/**
	 * A null reviewId is forwarded as is to getByKeyword.
	 */
	fun fetchReviewDetail(reviewId: String?) = reviewRepository.getByKeyword(reviewId)
}
