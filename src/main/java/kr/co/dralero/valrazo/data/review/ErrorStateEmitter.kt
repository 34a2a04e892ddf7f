/*
 * Passes a caught throwable to a product-response flow collector by emitting
 * ProductResponse.Error.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.FlowCollector
import review.ProductResponse

internal object ErrorStateEmitter {
    suspend fun emitError(collector: FlowCollector<ProductResponse>, e: Throwable) {
        collector.emit(ProductResponse.Error(e))
    }
}
