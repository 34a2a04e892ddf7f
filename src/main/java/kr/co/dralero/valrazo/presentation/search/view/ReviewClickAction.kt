/*
 * Review click callback: invoke delegates to onReviewItemClick, which calls onClickReviewItem with
 * the review and index captured at construction, not the argument.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewEntity

class ReviewClickAction(
    private val onClickReviewItem: (SearchReviewEntity, Int) -> Unit,
    private val review: SearchReviewEntity,
    private val index: Int,
) : (SearchReviewEntity) -> Unit {
    override fun invoke(p1: SearchReviewEntity) {
        onReviewItemClick(p1)
    }

    fun onReviewItemClick(it: SearchReviewEntity) {
        onClickReviewItem(review, index)
    }
}
