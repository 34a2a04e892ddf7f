/*
 * Dismisses the spinner when a result arrives. It then passes the possibly null result to
 * showReviewAlertOptions, with a HelpfulToggleListener to apply the resulting flag.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class HelpfulResultHandler(
	private val progress: LoadingSpinnerDialog,
	private val activity: ReviewDetailActivity
) : (Result<*>?) -> Unit {
	fun handleToggleResult(result: Result<*>?) {
		progress.dismiss()
		activity.showReviewAlertOptions(activity, result, HelpfulToggleListener(activity))
	}

	override fun invoke(result: Result<*>?) {
		handleToggleResult(result)
	}
}
