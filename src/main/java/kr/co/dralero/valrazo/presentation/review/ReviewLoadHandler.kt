/*
 * Dismisses the spinner when a result arrives, then has the activity show its review alert. A
 * ReviewStateListener is supplied to apply the resulting liked flag and count.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class ReviewLoadHandler(
	private val progress: LoadingSpinnerDialog,
	private val activity: ReviewDetailActivity
) : (Result<*>?) -> Unit {
	fun handleLoad(result: Result<*>?) {
		progress.dismiss()
		activity.showReviewAlert(result, ReviewStateListener(activity))
	}

	override fun invoke(result: Result<*>?) {
		handleLoad(result)
	}
}
