package kr.co.dralero.valrazo.presentation.search.view.compose

import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import model.ViewIntent

/**
 * Forwards each ViewIntent to the receiver's dispatchIntent, so it can be used wherever a
 * (ViewIntent) -> Unit is expected.
 */
class EventDispatchReference(private val receiver: EventViewModel2) : Function1<ViewIntent, Unit> {
    fun dispatchIntent(p0: ViewIntent): Unit {
        return  receiver.dispatchIntent(p0)
    }

    override fun invoke(p1: ViewIntent): Unit {
        return dispatchIntent(p1)
    }

}
