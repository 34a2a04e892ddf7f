/*
 * Dismisses the spinner once a result arrives, then passes the possibly null result to
 * showReviewAlertWithContext. A NotificationToggleListener is supplied to apply the resulting
 * scrapped flag.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class NotificationResultHandler(
	private val progress: LoadingSpinnerDialog,
	private val activity: ReviewDetailActivity
) : (Result<*>?) -> Unit {
	fun handleNotificationResult(result: Result<*>?) {
		progress.dismiss()
		activity.showReviewAlertWithContext(activity, result, NotificationToggleListener(activity))
	}

	override fun invoke(result: Result<*>?) {
		handleNotificationResult(result)
	}
}
