/*
 * Logs a failed review write and emits an Empty effect in place of a result.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import bm.a_2
import kotlinx.coroutines.flow.FlowCollector

internal class WriteErrorHandler(
    private val viewModel: ReviewWriteViewModel,
) {
    suspend fun handleWriteError(collector: FlowCollector<*>, e: Throwable) {
        a_2.a.d("write review error", e)
        e.printStackTrace()
        // The error is not rethrown, so callers see only this effect.
        viewModel.effectsShared.emit(ReviewWriteViewModel.Effect.Empty())
    }
}
