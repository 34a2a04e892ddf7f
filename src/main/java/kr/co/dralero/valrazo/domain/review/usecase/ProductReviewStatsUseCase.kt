/*
 * Hands the product id to the repository's getByUrl and returns that call's result as is.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class ProductReviewStatsUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun fetchProductReviewStats(encryptedProductId: String) =
		reviewRepository.getByUrl(encryptedProductId)
}
