/*
 * Forwards each Boolean a flow emits to the product detail activity's updateFlag.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val activity: ProductDetailActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        this.activity.updateFlag(value)
    }
}
