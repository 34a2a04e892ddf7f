/*
 * Forwards a review id unchanged to FlowApi.getCount and returns whatever that call yields.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class GetReviewByIdUseCase @Inject constructor(private val reviewRepository: FlowApi) {
    fun getReview(reviewId: Int) = reviewRepository.getCount(reviewId)
}
