/*
 * Passes each UiIntent straight to the view model's handleIntent, so composables can take a plain
 * function instead of the view model.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent

class ViewModelIntentForwarder(
    private val receiver: BrandSearchViewModel
) : Function1<UiIntent, Unit> {
    override operator fun invoke(intent: UiIntent) {
        receiver.handleIntent(intent)
    }
}
