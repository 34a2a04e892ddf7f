/*
 * Confirm callback for blocking a review for the stored reason. It shows a loading spinner, then
 * asks the activity's view model to accuse the target with that reason. The LiveData result goes
 * to a BlockResultHandler, which dismisses the spinner before the follow-up confirmation appears.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.DialogInterface
import java.util.HashMap
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class BlockConfirmListener(
	private val activity: ReviewDetailActivity,
	private val targetId: Int,
	private val reason: String,
	private val popup: ListPopup
) : (DialogInterface, Int, HashMap<*, *>) -> Unit {
	fun onBlock(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		val progress = LoadingSpinnerDialog.show(activity)
		val viewModel = ReviewDetailActivity.getViewModelOf(activity)
		val liveData = viewModel.accuseReview(targetId, reason)

		val resultHandler = BlockResultHandler(progress, activity, popup)
		// The observer is tied to the activity's lifecycle, so results stop arriving once the
		// activity is destroyed.
		liveData.observe(activity, CallbackWrapper(resultHandler::handleBlockResult))
	}

	override fun invoke(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		onBlock(dialog, which, map)
	}
}
