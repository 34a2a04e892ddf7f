package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2

/**
 * Lets EventViewModel2.handleIntent be passed where a (UiIntent) -> Unit is expected.
 */
class BrandActivityEventDispatchRef(private val viewModel: EventViewModel2) :
    Function1<UiIntent, Unit> {
    fun dispatchIntent2(intent: UiIntent) {
        viewModel.handleIntent(intent)
    }

    override fun invoke(p1: UiIntent) {
        dispatchIntent2(p1)
    }
}
