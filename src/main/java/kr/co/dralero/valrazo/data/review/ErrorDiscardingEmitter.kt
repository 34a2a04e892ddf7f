package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewResult

internal object ErrorDiscardingEmitter {
    // The error result is built but never emitted to the collector.
    suspend fun discard(collector: FlowCollector<ReviewResult>, e: Throwable) {
        val error = ReviewResult.Error(e)
    }
}
