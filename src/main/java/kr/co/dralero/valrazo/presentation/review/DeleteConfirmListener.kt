/*
 * Confirm callback for deleting a review. It shows a spinner, then calls the view model's
 * deleteReview with the review id. Instead of observing LiveData, it passes the
 * DeleteResultHandler's method as the completion callback.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.DialogInterface
import java.util.HashMap
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class DeleteConfirmListener(
	private val activity: ReviewDetailActivity,
	private val reviewId: Int
) : (DialogInterface, Int, HashMap<*, *>) -> Unit {
	fun onConfirm(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		val progress = LoadingSpinnerDialog.show(activity)
		val resultHandler = DeleteResultHandler(progress, activity)
		ReviewDetailActivity.getViewModelOf(activity).deleteReview(
			reviewId,
			resultHandler::handleResult
		)
	}

	override fun invoke(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		onConfirm(dialog, which, map)
	}
}
