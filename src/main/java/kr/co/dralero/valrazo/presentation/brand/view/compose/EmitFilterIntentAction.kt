/*
 * Action bound to one ProductFilter at construction. Each call sends UniqueFilterClick carrying
 * that same filter, so the filter is fixed when the action is built, not at click time.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.model.ProductFilter
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent

class EmitFilterIntentAction(
    private val onViewIntent: (UiIntent) -> Unit,
    private val filter: ProductFilter
) : Function0<Unit> {
    override operator fun invoke() {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.UniqueFilterClick(filter)
        )
    }
}
