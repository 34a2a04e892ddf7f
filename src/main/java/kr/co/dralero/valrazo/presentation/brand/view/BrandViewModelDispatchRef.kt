package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel

/**
 * Lets BrandViewModel.handleIntent be passed where a (UiIntent) -> Unit is expected.
 */
class BrandViewModelDispatchRef(private val viewModel: BrandViewModel) :
    Function1<UiIntent, Unit> {
    fun dispatchIntent4(intent: UiIntent) {
        viewModel.handleIntent(intent)
    }

    override fun invoke(p1: UiIntent) {
        dispatchIntent4(p1)
    }
}
