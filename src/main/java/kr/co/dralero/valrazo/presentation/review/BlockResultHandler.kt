/*
 * Receives the block result, which may be null. It dismisses the spinner first, then lets the
 * activity show the follow-up confirmation with that result and the list popup.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class BlockResultHandler(
	private val progress: LoadingSpinnerDialog,
	private val activity: ReviewDetailActivity,
	private val popup: ListPopup
) : (Result<*>?) -> Unit {
	fun handleBlockResult(result: Result<*>?) {
		progress.dismiss()
		activity.showCommentConfirm(activity, result, popup)
	}

	override fun invoke(result: Result<*>?) {
		handleBlockResult(result)
	}
}
