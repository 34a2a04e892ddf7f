package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.app.Activity

/**
 * Adapts accuseReview to a plain function so it can be passed wherever an (Int, List<Any>)
 * callback is expected; the activity and fragment are captured once at construction.
 */
class AccuseReviewReference(
    private val activity: Activity,
    private val fragment: ReviewListFragment
) : (Int, List<Any>) -> Unit {
    override fun invoke(index: Int, ratings: List<Any>) {
        accuseReview(
            activity,
            fragment,
            index,
            ratings
        )
    }
}
