/*
 * Turns a selected position into a ChangeSort intent, so a sort selector can report its choice as
 * a plain Int. The index is passed on unchecked.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent

class IndexIntentEmitter(
    private val onViewIntent: (UiIntent) -> Unit
) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ChangeSort(index)
        )
    }
}
