package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ProductReviewUseCase(private val repository: FlowApi) {
    /**
     * The encrypted product id is forwarded unchanged as the repository token.
     */
    fun getProductReviews(encryptedProductId: String) = repository.getByToken(encryptedProductId)

    fun getReviewDetail(reviewId: Int) = repository.getById(reviewId)
}
