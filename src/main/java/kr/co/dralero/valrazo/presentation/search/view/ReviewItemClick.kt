/*
 * Adapts onClickReviewItem to a one-argument callback that always passes the captured review and
 * index, ignoring the review it receives.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewEntity

internal class ReviewItemClick(
    private val onClickReviewItem: (SearchReviewEntity, Int) -> Unit,
    private val review: SearchReviewEntity,
    private val index: Int,
) : (SearchReviewEntity) -> Unit {
    override fun invoke(it: SearchReviewEntity) {
        onClickReviewItem(review, index)
    }
}
