/*
 * Two thin delegations to one injected FlowApi: an encrypted product id goes to getByToken, a
 * review id to getById.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class ProductReviewUseCase @Inject constructor(private val repository: FlowApi) {
    fun getProductReviews(encryptedProductId: String) = repository.getByToken(encryptedProductId)

    fun getReviewDetail(reviewId: Int) = repository.getById(reviewId)
}
