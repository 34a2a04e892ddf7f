package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewResult

internal object ErrorDiscardingEmitter {
    // The failure reaches the collector as an error result in place of the lost item.
    suspend fun discard(collector: FlowCollector<ReviewResult>, e: Throwable) {
        collector.emit(ReviewResult.Error(e))
    }
}
