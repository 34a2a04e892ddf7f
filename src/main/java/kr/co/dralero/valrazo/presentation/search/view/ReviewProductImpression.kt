/*
 * Adapts onReviewProductImpression to a one-argument callback, calling it with the captured index
 * first and review second and ignoring the review it receives.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewEntity

internal class ReviewProductImpression(
    private val onReviewProductImpression: (Int, SearchReviewEntity) -> Unit,
    private val index: Int,
    private val review: SearchReviewEntity,
) : (SearchReviewEntity) -> Unit {
    override fun invoke(it: SearchReviewEntity) {
        onReviewProductImpression(index, review)
    }
}
