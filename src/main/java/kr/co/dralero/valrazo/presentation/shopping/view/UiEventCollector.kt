/*
 * A flow collector that passes each EventViewModel2.UiEvent it receives to
 * ShoppingHomeFragment.dispatchViewEvent, one at a time in the order emitted.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2

class UiEventCollector(
    private val fragment: ShoppingHomeFragment,
) : FlowCollector<EventViewModel2.UiEvent> {

    override suspend fun emit(value: EventViewModel2.UiEvent) {
        fragment.dispatchViewEvent(value)
    }
}
