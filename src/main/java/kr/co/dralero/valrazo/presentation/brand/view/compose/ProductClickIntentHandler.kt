/*
 * Callback that takes a Product and sends ImpressionProduct. The intent is built only from the
 * index and product captured at construction.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent
import app.review2.Product

class ProductClickIntentHandler(
    private val onViewIntent: (UiIntent) -> Unit,
    private val index: Int,
    private val product: Product
) : Function1<Product, Unit> {
    override operator fun invoke(clickedProduct: Product) {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ImpressionProduct(index, product)
        )
    }
}
