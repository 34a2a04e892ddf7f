/*
 * Provides a shared review callback that ignores the review and does nothing.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import app.product4.SearchReviewEntity

object SearchNoOpUnitConsumer : (SearchReviewEntity) -> Unit
{
    override fun invoke(
        it: SearchReviewEntity,
    ) = Unit
}
