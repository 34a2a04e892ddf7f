package kr.co.dralero.valrazo.presentation.search

import android.view.View
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result.ApiResult
import review2.Review

internal class ReviewResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val review: Review,
    private val itemView: View
) : (ApiResult<Any?>) -> Unit {
    override fun invoke(result: ApiResult<Any?>) {
        onResult(result)
    }

    private fun onResult(result: ApiResult<Any?>) {
        progress.dismiss()

        // The spinner closes whatever the result. A new listener for each result ties it to this
        // review and its row view.
        activity.handleLikeResult(result, LikeToggleListener(review, itemView))
    }
}
