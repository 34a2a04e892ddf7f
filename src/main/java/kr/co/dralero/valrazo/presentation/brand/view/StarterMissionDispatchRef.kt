package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.ViewIntent
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel

/**
 * Lets StarterMissionViewModel.dispatchIntent be passed where a (ViewIntent) -> Unit is expected.
 */
class StarterMissionDispatchRef(private val viewModel: StarterMissionViewModel) :
    Function1<ViewIntent, Unit> {
    fun dispatchIntent3(intent: ViewIntent) {
        viewModel.dispatchIntent(intent)
    }

    override fun invoke(p1: ViewIntent) {
        dispatchIntent3(p1)
    }
}
