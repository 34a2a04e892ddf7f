/*
 * Reacts to treasure states by showing the treasure on the activity.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel.TreasureState

class TreasureStateCollector(
    private val activity: ProductDetailActivity,
) : FlowCollector<TreasureState> {
    override suspend fun emit(state: TreasureState) {
        // Only Available states have an effect; every other state is ignored.
        if (state is TreasureState.Available) {
            activity.showTreasure(state.treasure)
            return
        }
    }
}
