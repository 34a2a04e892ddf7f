package kr.co.dralero.valrazo.presentation.search

import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import common.Resource

internal class PopupResultHandler(
    private val progress: LoadingSpinnerDialog,
    private val activity: ProductReviewActivity,
    private val popup: ListPopup
) : (Resource<Any?>) -> Unit {
    override fun invoke(result: Resource<Any?>) {
        onResult(result)
    }

    /**
     * Whether the request succeeded or failed, the spinner closes first and the result goes to the
     * activity with this popup.
     */
    private fun onResult(result: Resource<Any?>) {
        progress.dismiss()
        activity.handlePopupResult(activity, result, popup)
    }
}
