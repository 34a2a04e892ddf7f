/*
 * Passes an encrypted product id unchanged to the injected FlowApi's getByCode and returns its
 * result.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import javax.inject.Inject

class DraftReviewUseCase @Inject constructor(private val repository: FlowApi) {
    fun getDraftReview(encryptedProductId: String) = repository.getByCode(encryptedProductId)
}
