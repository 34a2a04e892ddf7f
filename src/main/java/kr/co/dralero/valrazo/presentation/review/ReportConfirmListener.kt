/*
 * Confirm callback for reporting a comment on the current review. It needs the loaded review for
 * its id and shows a spinner. It then requests accuseReviewComment with that review id, the target
 * id and the reason, and routes the observed result to a ReportResultHandler.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.DialogInterface
import java.util.HashMap
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class ReportConfirmListener(
	private val activity: ReviewDetailActivity,
	private val targetId: Int,
	private val reason: String,
	private val popup: ListPopup
) : (DialogInterface, Int, HashMap<*, *>) -> Unit {
	fun onReport(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		// With no loaded review nothing happens: no spinner is shown and no request is sent, which
		// keeps the later non-null assertion from failing.
		if (ReviewDetailActivity.getReview(activity) == null) return

		val progress = LoadingSpinnerDialog.show(activity)
		val viewModel = ReviewDetailActivity.getViewModelOf(activity)
		val liveData = viewModel.accuseReviewComment(
			ReviewDetailActivity.getReview(activity)!!.reviewId,
			targetId,
			reason
		)

		val resultHandler = ReportResultHandler(progress, activity, popup)
		liveData.observe(activity, CallbackWrapper(resultHandler::handleReportResult))
	}

	override fun invoke(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		onReport(dialog, which, map)
	}
}
