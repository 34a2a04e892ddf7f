/*
 * Adapts a BrandActivity into a FlowCollector of UiState, forwarding each emitted state with the
 * held activity to BrandActivity.dispatchEvent.
 */
package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.UiState
import kotlinx.coroutines.flow.FlowCollector

class BrandStateCollector(private val activity: BrandActivity) : FlowCollector<UiState> {
    suspend fun handleState(state: UiState) {
        BrandActivity.dispatchEvent(this.activity, state)
    }

    override suspend fun emit(value: UiState) {
        return handleState(value)
    }
}
