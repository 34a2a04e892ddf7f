/*
 * Impression callback that calls onProductImpression with the index and product captured at
 * construction, index first, regardless of the card passed to invoke.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.ProductCardEntity

class ProductImpressionAction(
    private val onProductImpression: (Int, ProductCardEntity) -> Unit,
    private val index: Int,
    private val product: ProductCardEntity,
) : (ProductCardEntity) -> Unit {
    override fun invoke(p1: ProductCardEntity) {
        onImpression(p1)
    }

    fun onImpression(it: ProductCardEntity) {
        onProductImpression(index, product)
    }
}
