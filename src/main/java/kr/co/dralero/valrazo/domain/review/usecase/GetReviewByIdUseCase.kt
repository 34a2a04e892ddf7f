package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class GetReviewByIdUseCase(private val reviewRepository: FlowApi) {
    /**
     * Forwards the review id to the repository's getCount lookup unchanged.
     */
    fun getReview(reviewId: Int) = reviewRepository.getCount(reviewId)
}
