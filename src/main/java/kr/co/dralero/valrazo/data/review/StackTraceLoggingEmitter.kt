/*
 * Prints the failure's stack trace, then emits SubmitNone, so the collector receives no error
 * details.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewSubmitResult

internal object StackTraceLoggingEmitter {
    suspend fun emitNone(collector: FlowCollector<ReviewSubmitResult>, e: Throwable) {
        e.printStackTrace()
        collector.emit(ReviewSubmitResult.SubmitNone)
    }
}
