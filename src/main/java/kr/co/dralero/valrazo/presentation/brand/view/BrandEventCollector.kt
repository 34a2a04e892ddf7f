/*
 * Adapts a BrandActivity into a FlowCollector of EventViewModel2.UiEvent, so each emitted event
 * goes to BrandActivity.handleViewEventOf together with the held activity.
 */
package kr.co.dralero.valrazo.presentation.brand.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2

class BrandEventCollector(private val activity: BrandActivity) :
    FlowCollector<EventViewModel2.UiEvent> {
    suspend fun handleEvent(event: EventViewModel2.UiEvent) {
        BrandActivity.handleViewEventOf(this.activity, event)
    }

    override suspend fun emit(value: EventViewModel2.UiEvent) {
        return handleEvent(value)
    }
}
