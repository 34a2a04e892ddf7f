/*
 * Starts a review report once the user confirms it: it shows a loading spinner, calls the review
 * list view model's accuseReview with the stored target and reason, and observes the result
 * through an AccuseResultHandler that holds that spinner.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.app.Activity
import android.content.DialogInterface
import functions.LazyItemContent
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class AccuseConfirmListener(
    private val fragment: ReviewListFragment,
    private val targetId: Int,
    private val reason: String,
    private val activity: Activity,
    private val popup: ListPopup
) : LazyItemContent {
    /**
     * The dialog, index and params arguments go unused; the target and reason come from the
     * constructor.
     */
    override fun invoke(dialog: DialogInterface, index: Int, params: HashMap<*, *>) {
        val progress: LoadingSpinnerDialog = LoadingSpinnerDialog.show(fragment.requireActivity())
        fragment.reviewListViewModel
            .accuseReview(targetId, reason)
            .observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(AccuseResultHandler(progress, activity, popup))
            )
    }
}
