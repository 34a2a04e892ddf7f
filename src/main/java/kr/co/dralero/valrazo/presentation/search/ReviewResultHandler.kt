/*
 * Result handler for a like request on one review row: dismisses the loading spinner, then passes
 * the result to the activity's handleLikeResult with a LikeToggleListener for that review and
 * view.
 */
package kr.co.dralero.valrazo.presentation.search

import android.view.View
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result
import review2.Review

internal class ReviewResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val review: Review,
    private val itemView: View
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        onResult(result)
    }

    private fun onResult(result: Result<Any?>) {
        progress.dismiss()

        activity.handleLikeResult(result, LikeToggleListener(review, itemView))
    }
}
