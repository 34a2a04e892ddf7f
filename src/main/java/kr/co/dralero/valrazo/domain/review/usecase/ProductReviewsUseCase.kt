/*
 * Forwards a product id, a required order, and optional start, count and own-review flag to the
 * repository's updateItem in that order.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import javax.inject.Inject

class ProductReviewsUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun fetchProductReviews(
		encryptedProductId: String,
		order: String,
		start: String? = null,
		count: Int? = null,
		includeMyReview: Boolean? = null,
	) = reviewRepository.updateItem(encryptedProductId, order, start, count, includeMyReview)
}
