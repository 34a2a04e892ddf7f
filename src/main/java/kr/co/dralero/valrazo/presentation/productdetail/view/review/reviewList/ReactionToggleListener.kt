/*
 * Applies a scrap toggle result: it records the scrapped state on the review and shows it on the
 * first or second review card of the fragment's list.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import review2.Review

class ReactionToggleListener(
    private val review: Review,
    private val index: Int,
    private val fragment: ReviewListFragment
) : CommentPolicy.ResultCallback {
    override fun onResult(result: Boolean) {
        review.isScrapped = result
        // Indices other than 0 and 1 change only the model.
        when (index) {
            0 -> fragment.binding.layoutReviewList.setFirstReviewScrapped(result)
            1 -> fragment.binding.layoutReviewList.setSecondReviewScrapped(result)
        }
    }
}
