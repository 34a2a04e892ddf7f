package kr.co.dralero.valrazo.presentation.shopping.view

import model.ViewIntent
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel

class DispatchIntentToStarterMission(
    private val receiver: StarterMissionViewModel,
) : (ViewIntent) -> Unit {

    override fun invoke(p1: ViewIntent) {
        // Every intent is forwarded as is, with no filtering or mapping.
        receiver.dispatchIntent(p1)
    }
}
