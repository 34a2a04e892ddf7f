/*
 * Handles a tap on one report reason in the list popup. It reads the reason text at the tapped
 * index and logs a UI click event for it. It then opens the report confirmation, whose confirm
 * action is an AccuseConfirmListener carrying the same target, reason and popup.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import callback.LazyItemContent
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class AccuseReasonClickListener(
    private val activity: Activity,
    private val targetId: Int,
    private val fragment: ReviewListFragment
) : LazyItemContent {
    override fun invoke(popup: ListPopup, view: View, index: Int) {
        val reason = popup.getItemText(index)
        // The logged index is the reason's position in the popup, while item_id is the reported
        // target.
        EventTracker.logEnumEvent(
            activity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("event_name_hint" to "review_accuse", "ui_name" to "review_accuse_reason_option", "index" to index, "item_id" to targetId)
        )

        AccuseHelper.showAccuseConfirm(activity, AccuseConfirmListener(fragment, targetId, reason, activity, popup))
    }
}
