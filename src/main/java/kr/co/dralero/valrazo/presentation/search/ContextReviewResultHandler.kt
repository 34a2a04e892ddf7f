/*
 * Function-typed result handler for a bookmark request on one review row: it dismisses the spinner
 * and passes the result to the activity's handleBookmarkResult along with a BookmarkToggleListener
 * for that review and view.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.view.View
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result
import review2.Review

internal class ContextReviewResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val context: Context,
    private val review: Review,
    private val itemView: View
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        onResult(result)
    }

    fun onResult(result: Result<Any?>) {
        progress.dismiss()

        activity.handleBookmarkResult(context, result, BookmarkToggleListener(review, itemView))
    }
}
