/*
 * Applies a like toggle to both the cached review and the binding. It sets the liked flag,
 * increments the count for true or decrements it for false, then shows the new count.
 */
package kr.co.dralero.valrazo.presentation.review

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy

class ReviewStateListener(private val activity: ReviewDetailActivity) : CommentPolicy.ResultCallback {
	override fun onResult(value: Boolean) {
		ReviewDetailActivity.getReview(activity)?.setLiked(value)

		if (value) {
			ReviewDetailActivity.getReview(activity)?.incrementLikeCount()
		} else {
			ReviewDetailActivity.getReview(activity)?.decrementLikeCount()
		}

		val binding = ReviewDetailActivity.getReviewDetailBinding(activity)!!
		binding.setLiked(value)
		// The count is read back from the review after the change; with no review, the bound count
		// is left unchanged.
		ReviewDetailActivity.getReview(activity)?.let { binding.setLikeCount(it.likeCount) }
	}
}
