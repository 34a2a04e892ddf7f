/*
 * Hands the product id to the repository's getByName and returns that call's result as is.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class ProductReviewCountUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun fetchProductReviewCount(encryptedProductId: String) =
		reviewRepository.getByName(encryptedProductId)
}
