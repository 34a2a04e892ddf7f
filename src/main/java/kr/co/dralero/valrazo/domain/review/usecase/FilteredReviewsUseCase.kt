/*
 * Passes a product id and the optional sort, limit, start id and order straight to the
 * repository's searchItems, in that order; each optional value is null unless given.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import javax.inject.Inject

class FilteredReviewsUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	fun searchFilteredReviews(
		encryptedProductId: String,
		sort: String? = null,
		limit: Int? = null,
		startId: String? = null,
		order: String? = null,
	) = reviewRepository.searchItems(encryptedProductId, sort, limit, startId, order)
}
