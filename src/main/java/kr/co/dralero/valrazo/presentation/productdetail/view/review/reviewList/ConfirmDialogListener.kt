/*
 * A dialog button callback bound to one review and product that ignores its dialog, button and map
 * arguments. The fragment must still be attached both when it fires and when the delete result
 * arrives.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.content.DialogInterface
import functions.LazyItemContent
import java.util.HashMap
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

// Deletes the review while a loading spinner is shown, then shows the result popup.
class ConfirmDialogListener(
    val fragment: ReviewListFragment,
    val reviewId: Int,
    val encryptedProductId: String,
) : LazyItemContent {

    override fun invoke(dialog: DialogInterface, which: Int, params: HashMap<*, *>) {
        val progress = LoadingSpinnerDialog.show(fragment.requireActivity())
        // The spinner is dismissed inside the result callback, before the popup, so it stays up
        // for the whole delete; the popup gets the fragment and product id through ReloadCallback.
        fragment.reviewListViewModel.deleteReview(reviewId) { result ->
            progress.dismiss()
            ReviewPopupHelper.deleteReview(
                fragment.requireContext(),
                result,
                ReloadCallback(fragment, encryptedProductId)
            )
        }
    }
}
