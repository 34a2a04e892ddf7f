/*
 * Returns the repository's getAll result directly and takes no arguments.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import api.flow.FlowApi

class ReviewTagsUseCase(private val reviewRepository: FlowApi) {
	fun fetchReviewTags() = reviewRepository.getAll()
}
