package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import model.ViewIntent

/**
 * Routes every intent to the given view model's dispatchIntent, unchanged.
 */
class ViewModelIntentForwarder(
    private val receiver: BrandSearchViewModel
) : Function1<ViewIntent, Unit> {
    override operator fun invoke(intent: ViewIntent) {
        receiver.dispatchIntent(intent)
    }
}
