/*
 * Forwards a review id to the injected FlowApi's getStatus call and returns its result unchanged.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class DeleteReviewUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun deleteReview(reviewId: Int) = reviewRepository.getStatus(reviewId)
}
