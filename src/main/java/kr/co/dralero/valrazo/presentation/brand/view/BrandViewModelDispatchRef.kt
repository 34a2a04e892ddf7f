package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.ViewIntent
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel

/**
 * Lets BrandViewModel.dispatchIntent be passed where a (ViewIntent) -> Unit is expected.
 */
class BrandViewModelDispatchRef(private val viewModel: BrandViewModel) :
    Function1<ViewIntent, Unit> {
    fun dispatchIntent4(intent: ViewIntent) {
        viewModel.dispatchIntent(intent)
    }

    override fun invoke(p1: ViewIntent) {
        dispatchIntent4(p1)
    }
}
