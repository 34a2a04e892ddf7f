package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ProductReviewCountUseCase(private val reviewRepository: FlowApi) {
	/**
	 * Passes the encrypted product id straight to getByName and returns its result.
	 */
	fun fetchProductReviewCount(encryptedProductId: String) =
		reviewRepository.getByName(encryptedProductId)
}
