/*
 * Handles a failed review summary load by showing the data-receive failure alert for a JSON syntax
 * error or a nullable-field response message.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import com.google.gson.JsonSyntaxException
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert

class ReviewSummaryErrorHandler(
    private val fragment: ReviewListFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Any other throwable is ignored, with no alert.
        if (throwable.message == "Response has nullable field" || throwable is JsonSyntaxException) {
            fragment.requireActivity().showDataReceiveFailAlert()
        }
    }
}
