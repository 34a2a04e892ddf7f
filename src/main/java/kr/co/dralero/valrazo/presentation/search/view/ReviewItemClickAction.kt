/*
 * Handles a tap on a search result review. If the UI data requires review activation, it logs a
 * UI_SHOW event for the activation dialog with the search term, raises the dialog flag and stops.
 * Otherwise it logs a REVIEW_VIEW event with the review id, item index and search term. It then
 * builds the review detail intent from the host context and starts it from the fragment.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultAllUiState
import app.product4.SearchReviewEntity
import androidx.core.os.bundleOf

class ReviewItemClickAction(
    private val uiData: SearchResultAllUiState.UiData,
    private val fragment: TextSearchResultAllFragment,
    private val hostContext: Context,
    private val showReviewRequestDialog: MutableState<Boolean>,
) : (SearchReviewEntity, Int) -> Unit {
    override fun invoke(p1: SearchReviewEntity, p2: Int) {
        onReviewClick(p1, p2)
    }

    fun onReviewClick(
        review: SearchReviewEntity,
        i: Int,
    ) {
        if (uiData.requiresReviewActivation()) {
            fragment.requireContext().apply {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_SHOW,
                    bundleOf(
                        Pair("ui_name", "review_activate_dialog"),
                        Pair("search_term", fragment.searchQuery),
                    )
                )
            }
            showReviewRequestDialog.value = true
            // Returning here keeps the detail screen from opening and the view event from being
            // logged while activation is required.
            return
        }
        fragment.requireContext().apply {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.REVIEW_VIEW,
                bundleOf(
                    Pair("ui_name", "uni_search_result_item_review"),
                    Pair("item_id", review.id),
                    Pair("item_type", "review"),
                    Pair("index", i),
                    Pair("search_term", fragment.searchQuery),
                )
            )
        }
        val intent = fragment.reviewDetailIntentFactory.createIntent(
            hostContext,
            review.id
        )
        // Assigning flags replaces any the factory set; SINGLE_TOP reuses a detail activity
        // already on top instead of stacking another.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        fragment.startActivity(intent)
    }
}
