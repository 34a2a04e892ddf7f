/*
 * Wraps a StarterMissionViewModel as a (ViewIntent) -> Unit function whose invoke passes each
 * intent straight to the view model's dispatchIntent.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import model.ViewIntent

class StarterMissionDispatchReference(private val receiver: StarterMissionViewModel) : Function1<ViewIntent, Unit> {
    fun dispatchIntent(p0: ViewIntent): Unit {
        return  receiver.dispatchIntent(p0)
    }

    override fun invoke(p1: ViewIntent): Unit {
        return dispatchIntent(p1)
    }

}
