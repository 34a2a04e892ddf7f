package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import model.ViewIntent

/**
 * Same forwarding as ViewModelIntentForwarder: each intent goes unchanged to dispatchIntent.
 */
class ViewModelIntentForwarderAlt(
    private val receiver: BrandSearchViewModel
) : Function1<ViewIntent, Unit> {
    override operator fun invoke(intent: ViewIntent) {
        receiver.dispatchIntent(intent)
    }
}
