/*
 * Picks the flow that submits a review body, based on the view model's current step.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import review.ReviewWriteBody
import review3.ReviewType

internal class ReviewWriteSubmitter(
    private val viewModel: ReviewWriteViewModel,
) {
    /**
     * Only WRITE creates a review; every other step value updates the existing one by reviewId.
     */
    fun chooseSubmitFlow(body: ReviewWriteBody) = when (viewModel.stepStateFlow.value) {
        ReviewType.WRITE -> viewModel.postReviewWriteUseCase.createReview(body)
        else -> viewModel.putReviewUpdateUseCase.updateReview(body, viewModel.reviewStateFlow.value.reviewId)
    }
}
