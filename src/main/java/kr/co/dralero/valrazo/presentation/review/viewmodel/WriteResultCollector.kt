/*
 * Turns each emitted review body into a saved draft and forwards that draft downstream.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewWriteBody

internal class WriteResultCollector(
    private val collector: FlowCollector<Any>,
    private val viewModel: ReviewWriteViewModel,
) : FlowCollector<ReviewWriteBody> {
    /**
     * Saving happens first, so downstream receives whatever saveDraftReview returns.
     */
    override suspend fun emit(value: ReviewWriteBody) {
        val reviewDraft = viewModel.saveDraftReview(value)
        collector.emit(reviewDraft)
    }
}
