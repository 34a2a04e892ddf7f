/*
 * Logs a review-list view event, then opens the product review screen for the selected item.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.core.os.bundleOf
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class ReviewListOpener(
    private val activity: ProductDetailActivity,
    private val reviewAllUiName: String,
) : () -> Unit {
    override fun invoke() {
        // The logged item_id is the raw selected value and may be null, unlike the intent below.
        EventTracker.logEnumEvent(
            activity,
            AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
            bundleOf(
                "ui_name" to reviewAllUiName,
                "item_id" to activity.viewModel.selectedItemId.value,
            ),
        )
        val intent = activity.createProductReviewIntent.createIntent(
            activity,
            activity.viewModel.selectedItemId.value ?: 0,
        )
        activity.startActivity(intent)
    }
}
