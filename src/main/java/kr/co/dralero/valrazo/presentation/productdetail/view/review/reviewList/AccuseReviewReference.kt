/*
 * Opens the report-reason popup for a review, narrowing the incoming list to its Accuse items and
 * routing each reason tap to an AccuseReasonClickListener.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.app.Activity
import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper

class AccuseReviewReference(
    private val activity: Activity,
    private val fragment: ReviewListFragment
) : (Int, List<Any>) -> Unit {
    override fun invoke(index: Int, ratings: List<Any>) {
        AccuseHelper.createAccusePopup(
            activity,
            ratings.filterIsInstance<Accuse>(),
            AccuseReasonClickListener(activity, index, fragment)
        )
    }
}
