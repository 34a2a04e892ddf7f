/*
 * Handles a tap on a review in the search results. If the UI state says reviews need activation,
 * it logs that the activation dialog is shown and sets the dialog flag. Otherwise it logs a review
 * view with the review id and the tapped position, then opens the review detail screen. uiData is
 * fixed when the handler is built, so the branch follows the state as it was at that moment.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.product4.SearchReviewEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewState.SearchReviewUiState

class ReviewItemClickHandler(
    private val uiData: SearchReviewUiState,
    private val fragment: TextSearchResultReviewFragment,
    private val showReviewRequestDialog: MutableState<Boolean>
) : (SearchReviewEntity, Int) -> Unit {
    override fun invoke(entity: SearchReviewEntity, position: Int) {
        val needsActivation = uiData.needsReviewActivation
        if (needsActivation) {
            EventTracker.logEnumEvent(
                fragment.requireContext(),
                EventName.UI_SHOW,
                bundleOf(
                    "ui_name" to "review_activate_dialog",
                    "search_term" to fragment.searchQueryOf
                )
            )
            // Only the flag is set on this path, and no activity is started.
            showReviewRequestDialog.value = true
        } else {
            EventTracker.logEnumEvent(
                fragment.requireContext(),
                EventName.REVIEW_VIEW,
                bundleOf(
                    "ui_name" to "review_search_result_item",
                    "item_id" to entity.reviewId,
                    "item_type" to "review",
                    "index" to position,
                    "search_term" to fragment.searchQueryOf
                )
            )
            val intent =
                fragment.getCreateReviewDetailIntent().createIntent(
                    fragment.requireContext(),
                    entity.reviewId
                )
            // SINGLE_TOP reuses the detail activity when it is already at the top of the task,
            // instead of stacking a second copy on top of it.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivity(intent)
        }
    }
}
