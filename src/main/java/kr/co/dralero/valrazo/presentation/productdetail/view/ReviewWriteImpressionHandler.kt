/*
 * Logs an impression of the review-write entry at a given position. It uses the same ui_name,
 * item_id and index keys as the write handler's begin event but does not navigate.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class ReviewWriteImpressionHandler(
    private val activity: ProductDetailActivity,
    private val reviewWriteUiName: String
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(index: Int) {
        val context: Context = activity
        val event = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN_IMPRESSION
        val str = reviewWriteUiName
        val viewModel = ProductDetailActivity.viewModelOf(activity)
        // Both the ui name and productId are looked up when the impression fires, so the logged id
        // follows the view model's current value.
        val params = bundleOf("ui_name" to str, "item_id" to viewModel.productId.value, "index" to index)
        EventTracker.logEnumEvent(context, event, params)
    }
}
