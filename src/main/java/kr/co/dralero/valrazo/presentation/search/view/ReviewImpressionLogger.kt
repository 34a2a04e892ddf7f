/*
 * Builds a callback that logs a review-impression analytics event for one review at a fixed list
 * position. The event carries the review id, that index and the fragment's current search query,
 * and the Int the callback receives is ignored.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.core.os.bundleOf
import app.product4.SearchReviewEntity
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger

internal class ReviewImpressionLogger(
    private val fragment: TextSearchResultReviewFragment,
    private val review: SearchReviewEntity,
    private val index: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The context comes from requireContext, so invoking this after the fragment has detached
        // throws instead of logging.
        EventTracker.logEnumEvent(
            fragment.requireContext(),
            AnalyticsLogger.EventName.REVIEW_IMPRESSION,
            bundleOf(
                "ui_name" to "review_search_result_item",
                "item_id" to review.reviewId,
                "item_type" to "review",
                "index" to index,
                "search_term" to fragment.searchQueryOf(),
            )
        )
    }
}
