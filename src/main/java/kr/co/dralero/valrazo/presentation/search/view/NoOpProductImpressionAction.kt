/*
 * Impression callback that does nothing with the index and product it gets; the companion instance
 * lets callers share one object.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.ProductCardEntity

class NoOpProductImpressionAction : (Int, ProductCardEntity) -> Unit {
    override fun invoke(p1: Int, p2: ProductCardEntity) {
        ignore(p1, p2)
    }

    fun ignore(i: Int, product: ProductCardEntity) {
    }

    companion object {
        val instance = NoOpProductImpressionAction()
    }
}
