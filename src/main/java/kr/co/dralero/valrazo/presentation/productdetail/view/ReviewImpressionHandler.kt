/*
 * Logs a review impression event when a highlighted review card at a given position is shown. The
 * card's ui name and the review state are captured at construction.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.HighlightReviewState

class ReviewImpressionHandler(
    private val activity: ProductDetailActivity,
    private val reviewCardUiName: String,
    private val state: HighlightReviewState
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {

    override fun invoke(index: Int, reviewId: Int) {
        val context: Context = activity
        val event = AnalyticsLogger.EventName.REVIEW_IMPRESSION
        // max_index is the review list's size when this runs, not its highest index: with three
        // reviews, the last card logs index 2 and max_index 3.
        val params = bundleOf("ui_name" to reviewCardUiName, "item_type" to "review", "item_id" to reviewId, "index" to index, "max_index" to state.reviewList.size)
        EventTracker.logEnumEvent(context, event, params)
    }
}
