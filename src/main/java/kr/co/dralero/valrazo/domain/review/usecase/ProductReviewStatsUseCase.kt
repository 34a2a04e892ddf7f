package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ProductReviewStatsUseCase(private val reviewRepository: FlowApi) {
	/**
	 * Passes the encrypted product id straight to getByUrl and returns its result.
	 */
	fun fetchProductReviewStats(encryptedProductId: String) =
		reviewRepository.getByUrl(encryptedProductId)
}
