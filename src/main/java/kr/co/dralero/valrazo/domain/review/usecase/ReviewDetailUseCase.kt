/*
 * Hands a possibly null review id straight to the repository's getByKeyword without checking it.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class ReviewDetailUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun fetchReviewDetail(reviewId: String?) = reviewRepository.getByKeyword(reviewId)
}
