/*
 * Passes a caught throwable to a config-response flow collector by emitting it as
 * ReviewConfigResponse.Error.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewConfigResponse

internal object ErrorSignalEmitter {
    suspend fun emitError(collector: FlowCollector<ReviewConfigResponse>, e: Throwable) {
        collector.emit(ReviewConfigResponse.Error(e))
    }
}
