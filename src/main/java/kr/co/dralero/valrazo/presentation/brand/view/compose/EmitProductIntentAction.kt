/*
 * Action holding a product and its list index. Each call sends ClickProduct with both values, so
 * the index is the one captured when the action was created.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent
import app.review2.Product

class EmitProductIntentAction(
    private val onViewIntent: (UiIntent) -> Unit,
    private val index: Int,
    private val product: Product
) : Function0<Unit> {
    override operator fun invoke() {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ClickProduct(index, product)
        )
    }
}
