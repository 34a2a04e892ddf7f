/*
 * Product card listener taking a card and an index that does nothing: invoke hands both arguments
 * to ignore, whose body is empty.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import app.product4.ProductCardEntity

object NoOpProductListener2 : (ProductCardEntity, Int) -> Unit {
    fun ignore(productCardEntity: ProductCardEntity, index: Int) { }
    override fun invoke(p1: ProductCardEntity, p2: Int) {
        ignore(p1, p2)
    }
}
