/*
 * Result handler for a list-popup action: dismisses the loading spinner, then lets the activity
 * handle the result for the popup, passing the activity itself as the context argument.
 */
package kr.co.dralero.valrazo.presentation.search

import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result

internal class PopupResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val popup: ListPopup
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        onResult(result)
    }

    private fun onResult(result: Result<Any?>) {
        progress.dismiss()
        activity.handlePopupResult(activity, result, popup)
    }
}
