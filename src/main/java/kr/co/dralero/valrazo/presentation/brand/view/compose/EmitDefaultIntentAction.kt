/*
 * No-argument action that sends the CloseSearch intent through the given callback once per call,
 * for use as a click or back handler.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent

class EmitDefaultIntentAction(
    private val onViewIntent: (UiIntent) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.CloseSearch
        )
    }
}
