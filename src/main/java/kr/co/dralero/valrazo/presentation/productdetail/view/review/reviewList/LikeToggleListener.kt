/*
 * Applies the outcome of a like toggle to a review: it stores the new liked state, moves the
 * review's like count up or down by one, and refreshes the matching review card in the fragment's
 * list layout.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import review2.Review

class LikeToggleListener(
    private val review: Review,
    private val index: Int,
    private val fragment: ReviewListFragment
) : CommentPolicy.ResultCallback {
    override fun onResult(result: Boolean) {
        review.isLiked = result
        if (result) {
            review.incrementLikeCount()
        } else {
            review.decrementLikeCount()
        }

        // Only positions 0 and 1 have cards; any other index updates the model but no view.
        when (index) {
            0 -> {
                fragment.binding.layoutReviewList.layoutFirstReviewContent.setLike(result)
                fragment.binding.layoutReviewList.layoutFirstReviewContent.setLikeCount(review.likeCount)
            }

            1 -> {
                fragment.binding.layoutReviewList.layoutSecondReviewContent.setLike(result)
                fragment.binding.layoutReviewList.layoutSecondReviewContent.setLikeCount(review.likeCount)
            }
        }
    }
}
