/*
 * Provides a shared product card callback that accepts any card and has no effect.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import app.product4.ProductCardEntity

object SearchNoOpItemConsumerS : (ProductCardEntity) -> Unit
{
    override fun invoke(
        it: ProductCardEntity,
    ) = Unit
}
