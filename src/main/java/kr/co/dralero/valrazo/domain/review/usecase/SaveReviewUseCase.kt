/*
 * Passes a ReviewSubmitResult.SubmitSuccess to the repository's submitOrder and returns what that
 * call returns.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi
import review.ReviewSubmitResult

class SaveReviewUseCase @Inject constructor(private val repository: FlowApi) {
	fun saveReview(entity: ReviewSubmitResult.SubmitSuccess) =
		repository.submitOrder(entity)
}
