/*
 * Receives the outcome of a review report: it closes the loading spinner opened before the
 * request, then lets AccuseHelper.submitReviewAccuse react to the result with the activity and the
 * reason popup.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.app.Activity
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result

class AccuseResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: Activity,
    private val popup: ListPopup
) : (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        // This runs first, so the spinner closes whatever the result is.
        progress.dismiss()
        AccuseHelper.submitReviewAccuse(
            activity,
            result,
            popup
        )
    }
}
