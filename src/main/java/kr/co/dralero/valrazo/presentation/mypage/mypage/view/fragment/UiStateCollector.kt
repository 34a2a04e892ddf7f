/*
 * Flow collector that hands every emitted UiAction to fragment.handleUiAction in emission order,
 * running in the collecting coroutine.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import app.bridge.UiAction
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val fragment: BottomMyPageFragment,
) : FlowCollector<UiAction> {
    suspend fun collectState(state: UiAction) {
        fragment.handleUiAction(state)
    }

    override suspend fun emit(value: UiAction) {
        collectState(value)
    }
}
