/*
 * Forwards a review id to the repository's getDetail and returns its result unchanged.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class ReviewReportUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun reportReview(reviewId: Int) = reviewRepository.getDetail(reviewId)
}
