/*
 * Creating a review forwards its ReviewWriteBody to the injected FlowApi's submitRequest.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi
import review.ReviewWriteBody

class CreateReviewUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun createReview(body: ReviewWriteBody) = reviewRepository.submitRequest(body)
}
