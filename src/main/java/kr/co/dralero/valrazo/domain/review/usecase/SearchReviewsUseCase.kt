/*
 * Forwards a product id and the optional paging, sort and filter values to the repository's
 * searchDetailed in the same order, changing only sort.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi
import javax.inject.Inject

class SearchReviewsUseCase @Inject constructor(private val reviewRepository: FlowApi) {
	/**
	 * Every "time" inside sort becomes "recent", so "time" is sent as "recent"; a null sort stays
	 * null.
	 */
	fun searchReviews(
		encryptedProductId: String,
		offset: Int? = null,
		limit: Int? = null,
		sort: String? = null,
		kind: String? = null,
		demo: Int? = null,
		occasion: String? = null,
		prodEffect: String? = null,
		periodOfUse: Int? = null,
		includeMine: Boolean? = null,
	) = reviewRepository.searchDetailed(
		encryptedProductId,
		offset,
		limit,
		sort?.replace("time", "recent"),
		kind,
		demo,
		occasion,
		prodEffect,
		periodOfUse,
		includeMine,
	)
}
