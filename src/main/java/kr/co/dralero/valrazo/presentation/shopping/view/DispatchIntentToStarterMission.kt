/*
 * Wraps StarterMissionViewModel.handleIntent as a (UiIntent) -> Unit function, forwarding each
 * intent unchanged to that view model.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel

class DispatchIntentToStarterMission(
    private val receiver: StarterMissionViewModel,
) : (UiIntent) -> Unit {

    override fun invoke(p1: UiIntent) {
        receiver.handleIntent(p1)
    }
}
