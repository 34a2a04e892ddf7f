/*
 * Handles a tap on a highlighted review card. It first logs a review view event with the same
 * parameters as the impression handler, then opens that review's detail screen.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.HighlightReviewState

class ReviewViewHandler(
    private val activity: ProductDetailActivity,
    private val reviewCardUiName: String,
    private val state: HighlightReviewState
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {

    override fun invoke(index: Int, reviewId: Int) {
        val context: Context = activity
        val event = AnalyticsLogger.EventName.REVIEW_VIEW
        val params = bundleOf("ui_name" to reviewCardUiName, "item_type" to "review", "item_id" to reviewId, "index" to index, "max_index" to state.reviewList.size)
        // The event is logged before navigation, so it is sent even if building or starting the
        // detail intent fails afterwards.
        EventTracker.logEnumEvent(context, event, params)
        // The detail intent is built from reviewId alone; index and max_index only feed the
        // analytics bundle.
        val intent: Intent = activity.createReviewDetailIntent.createIntent(activity, reviewId)
        activity.startActivity(intent)
    }
}
