/*
 * Works like ViewModelIntentForwarder: every UiIntent goes directly to the view model's
 * handleIntent, with no filtering or changes.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent

class ViewModelIntentForwarderAlt(
    private val receiver: BrandSearchViewModel
) : Function1<UiIntent, Unit> {
    override operator fun invoke(intent: UiIntent) {
        receiver.handleIntent(intent)
    }
}
