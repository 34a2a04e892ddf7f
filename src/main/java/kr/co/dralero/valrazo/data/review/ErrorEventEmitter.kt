/*
 * Passes a caught throwable to a detail-response flow collector by emitting it as
 * ReviewDetailResponse.Error.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ReviewDetailResponse

internal object ErrorEventEmitter {
    suspend fun emitError(collector: FlowCollector<ReviewDetailResponse>, e: Throwable) {
        collector.emit(ReviewDetailResponse.Error(e))
    }
}
