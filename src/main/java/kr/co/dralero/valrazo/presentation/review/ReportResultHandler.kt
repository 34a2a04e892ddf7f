/*
 * Handles the comment report result, which may be null. It dismisses the spinner first, then lets
 * the activity show the comment options with that result and the popup.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class ReportResultHandler(
	private val progress: LoadingSpinnerDialog,
	private val activity: ReviewDetailActivity,
	private val popup: ListPopup
) : (Result<*>?) -> Unit {
	fun handleReportResult(result: Result<*>?) {
		progress.dismiss()
		activity.showCommentOptions(activity, result, popup)
	}

	override fun invoke(result: Result<*>?) {
		handleReportResult(result)
	}
}
