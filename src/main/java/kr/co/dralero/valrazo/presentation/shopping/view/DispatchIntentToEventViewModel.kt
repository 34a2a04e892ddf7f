/*
 * Wraps EventViewModel2.handleIntent as a (UiIntent) -> Unit function, so it can be passed where a
 * plain callback is expected.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2

class DispatchIntentToEventViewModel(
    private val receiver: EventViewModel2,
) : (UiIntent) -> Unit {

    override fun invoke(p1: UiIntent) {
        receiver.handleIntent(p1)
    }
}
