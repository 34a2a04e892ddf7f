/*
 * Passes an integer product id and a nullable page and count to the repository's getWithOptions.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ReviewPhotosUseCase(private val reviewRepository: FlowApi) {
	fun fetchReviewPhotos(
		encryptedProductId: Int,
		page: Int?,
		count: Int?,
	) = reviewRepository.getWithOptions(encryptedProductId, page, count)
}
