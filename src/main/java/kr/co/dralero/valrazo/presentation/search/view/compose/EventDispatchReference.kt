package kr.co.dralero.valrazo.presentation.search.view.compose

import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import app.bridge.UiIntent

/**
 * Forwards each UiIntent to the receiver's dispatchIntent, so it can be used wherever a
 * (UiIntent) -> Unit is expected.
 */
class EventDispatchReference(private val receiver: EventViewModel2) : Function1<UiIntent, Unit> {
    fun dispatchIntent(p0: UiIntent): Unit {
        return  receiver.dispatchIntent(p0)
    }

    override fun invoke(p1: UiIntent): Unit {
        return dispatchIntent(p1)
    }

}
