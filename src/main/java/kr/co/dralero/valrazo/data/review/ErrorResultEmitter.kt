/*
 * Emits a caught throwable into a review-list flow collector as ReviewListResult.Error, passed by
 * the throwable parameter name.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewListResult

internal object ErrorResultEmitter {
    suspend fun emitError(collector: FlowCollector<ReviewListResult>, e: Throwable) {
        collector.emit(ReviewListResult.Error(throwable = e))
    }
}
