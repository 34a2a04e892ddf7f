/*
 * Handles a tap on the review-write entry. It logs a review write begin event with the product id
 * and position, then starts the review write screen.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kotlin.jvm.internal.Lambda
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class ReviewWriteHandler(
    private val activity: ProductDetailActivity,
    private val reviewWriteUiName: String
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(index: Int) {
        val context: Context = activity
        val event = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN
        val str = reviewWriteUiName
        val viewModel = ProductDetailActivity.viewModelOf(activity)
        // item_id is whatever productId holds when the tap happens, read from the view model on
        // each call.
        val params = bundleOf("ui_name" to str, "item_id" to viewModel.productId.value, "index" to index)
        EventTracker.logEnumEvent(context, event, params)
        val productDetailActivity = activity
        // The write screen is opened with reviewTargetId, a separate view model value from the
        // productId logged above, and it too is read at call time.
        val intent: Intent = activity.createReviewWriteIntent.createIntent(productDetailActivity, ProductDetailActivity.viewModelOf(productDetailActivity).reviewTargetId.value)
        activity.startActivity(intent)
    }
}
