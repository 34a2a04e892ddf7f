/*
 * Wraps the view model as a plain function, forwarding each view intent it receives straight to
 * the view model's dispatchIntent.
 */
package kr.co.dralero.valrazo.presentation.event.view

import bridge.ViewIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2

class ViewIntentDispatcher(
    private val viewModel: EventDetailViewModel2
) : (ViewIntent) -> Unit {
    private fun dispatch(intent: ViewIntent) {
        viewModel.dispatchIntent(intent)
    }

    override fun invoke(intent: ViewIntent) {
        dispatch(intent)
    }
}
