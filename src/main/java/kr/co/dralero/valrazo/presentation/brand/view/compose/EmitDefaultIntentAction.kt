package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import model.ViewIntent

/**
 * No-argument callback that asks the brand search view model to close search.
 */
class EmitDefaultIntentAction(
    private val onViewIntent: (ViewIntent) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.CloseSearch
        )
    }
}
