package kr.co.dralero.valrazo.presentation.brand.view

import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel

/**
 * Lets StarterMissionViewModel.handleIntent be passed where a (UiIntent) -> Unit is expected.
 */
class StarterMissionDispatchRef(private val viewModel: StarterMissionViewModel) :
    Function1<UiIntent, Unit> {
    fun dispatchIntent3(intent: UiIntent) {
        viewModel.handleIntent(intent)
    }

    override fun invoke(p1: UiIntent) {
        dispatchIntent3(p1)
    }
}
