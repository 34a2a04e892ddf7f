/*
 * Callback for the product linked to a review: invoke delegates to onReviewProductClick, which
 * passes the captured review and index to onClickProductItem.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewEntity

class ReviewProductClickAction(
    private val onClickProductItem: (SearchReviewEntity, Int) -> Unit,
    private val review: SearchReviewEntity,
    private val index: Int,
) : (SearchReviewEntity) -> Unit {
    override fun invoke(p1: SearchReviewEntity) {
        onReviewProductClick(p1)
    }

    fun onReviewProductClick(it: SearchReviewEntity) {
        onClickProductItem(review, index)
    }
}
