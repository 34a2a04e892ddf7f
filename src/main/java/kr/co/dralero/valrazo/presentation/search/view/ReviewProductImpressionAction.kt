/*
 * Impression callback for a review's product that calls the stored callback with the captured
 * index, then the captured review, ignoring the argument to invoke.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewEntity

class ReviewProductImpressionAction(
    private val callback: (Int, SearchReviewEntity) -> Unit,
    private val index: Int,
    private val review: SearchReviewEntity,
) : (SearchReviewEntity) -> Unit {
    override fun invoke(p1: SearchReviewEntity) {
        onReviewProductImpression(p1)
    }

    fun onReviewProductImpression(it: SearchReviewEntity) {
        callback(index, review)
    }
}
