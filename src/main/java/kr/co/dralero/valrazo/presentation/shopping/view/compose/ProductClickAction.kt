/*
 * Binds one product card and its index to a click callback, so a zero-argument click handler can
 * report which item was tapped.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import app.product4.ProductCardEntity

class ProductClickAction(
    private val onProductClick: (ProductCardEntity, Int) -> Unit,
    private val productCardEntity: ProductCardEntity,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onProductClick(productCardEntity, index)
    }
}
