/*
 * Provides a shared product card callback that discards the card and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import app.product4.ProductCardEntity

object SearchNoOpItemConsumerP : (ProductCardEntity) -> Unit
{
    override fun invoke(
        it: ProductCardEntity,
    ) = Unit
}
