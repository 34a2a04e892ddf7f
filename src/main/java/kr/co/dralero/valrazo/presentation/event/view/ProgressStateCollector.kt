/*
 * Collects web events from a flow and passes each one to the activity's share-state handling as it
 * arrives.
 */
package kr.co.dralero.valrazo.presentation.event.view

import app.bridge.WebEvent
import kotlinx.coroutines.flow.FlowCollector

class ProgressStateCollector(
    private val activity: EventContentActivity
) : FlowCollector<WebEvent> {
    override suspend fun emit(value: WebEvent) {
        EventContentActivity.handleShareStateOf(activity, value)
    }
}
