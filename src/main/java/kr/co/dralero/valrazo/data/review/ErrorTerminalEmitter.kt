/*
 * Passes a caught throwable to a review-list flow collector by emitting it as
 * ReviewListResult.Error.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewListResult

internal object ErrorTerminalEmitter {
    suspend fun emitError(collector: FlowCollector<ReviewListResult>, e: Throwable) {
        collector.emit(ReviewListResult.Error(e))
    }
}
