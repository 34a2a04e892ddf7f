package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.ViewIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2

/**
 * Lets EventViewModel2.dispatchIntent be passed where a (ViewIntent) -> Unit is expected.
 */
class BrandActivityEventDispatchRef(private val viewModel: EventViewModel2) :
    Function1<ViewIntent, Unit> {
    fun dispatchIntent2(intent: ViewIntent) {
        viewModel.dispatchIntent(intent)
    }

    override fun invoke(p1: ViewIntent) {
        dispatchIntent2(p1)
    }
}
