/*
 * Ends a delete by dismissing the spinner. It then hands the result to showLoginPrompt together
 * with a FinishCallback, so completion closes the screen.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class DeleteResultHandler(
	private val progress: LoadingSpinnerDialog,
	private val activity: ReviewDetailActivity
) : (Result<*>) -> Unit {
	fun handleResult(result: Result<*>) {
		progress.dismiss()
		activity.showLoginPrompt(activity, result, FinishCallback(activity))
	}

	override fun invoke(result: Result<*>) {
		handleResult(result)
	}
}
