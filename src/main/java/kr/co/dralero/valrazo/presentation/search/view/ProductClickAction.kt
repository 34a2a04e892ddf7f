/*
 * Product click callback: invoke delegates to onProductClick, which calls onClickProductItem with
 * the product and index captured at construction instead of the card it is passed.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.ProductCardEntity

class ProductClickAction(
    private val onClickProductItem: (ProductCardEntity, Int) -> Unit,
    private val product: ProductCardEntity,
    private val index: Int,
) : (ProductCardEntity) -> Unit {
    override fun invoke(p1: ProductCardEntity) {
        onProductClick(p1)
    }

    fun onProductClick(it: ProductCardEntity) {
        onClickProductItem(product, index)
    }
}
