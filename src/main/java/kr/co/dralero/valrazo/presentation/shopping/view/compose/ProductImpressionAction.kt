/*
 * Binds one product card and its index to an impression callback, giving a handler that takes a
 * String.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import app.product4.ProductCardEntity

class ProductImpressionAction(
    private val onProductImpression: (ProductCardEntity, Int) -> Unit,
    private val productCardEntity: ProductCardEntity,
    private val index: Int
) : (String) -> Unit {
    /**
     * Whatever String is passed in, the callback gets the card and index captured at construction.
     */
    override fun invoke(p1: String) {
        onProductImpression(productCardEntity, index)
    }
}
