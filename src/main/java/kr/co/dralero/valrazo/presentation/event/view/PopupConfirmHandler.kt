/*
 * Runs when a report popup is confirmed. It creates a loading spinner, asks the activity's view
 * model to report the target comment with the stored reason, and observes the returned result with
 * the activity as lifecycle owner. Each delivered result dismisses the spinner and hands the
 * result and popup back to the activity for display.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.DialogInterface
import result2.Result
import java.util.HashMap
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class PopupConfirmHandler(
    private val activity: EventContentActivity,
    private val targetId: Int,
    private val reason: String,
    private val popup: ListPopup
) : (DialogInterface, Int, HashMap<*, *>) -> Unit {
    private fun onConfirm(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
        val progress = LoadingSpinnerDialog.create(activity)
        val result = EventContentActivity.getViewModelOf(activity)
            .reportComment(targetId, reason)

        result.observe(activity) { result: Result<*> ->
            onProgressResult(progress, activity, popup, result)
        }
    }

    private fun onProgressResult(
        progress: LoadingSpinnerDialog,
        activity: EventContentActivity,
        popup: ListPopup,
        result: Result<*>
    ) {
        progress.dismiss()
        activity.showCommentPopup(activity, result, popup)
    }

    override fun invoke(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
        onConfirm(dialog, which, map)
    }
}
