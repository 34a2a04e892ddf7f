/*
 * Applies a boolean result as the followed state to the cached review, if there is one, and to the
 * binding.
 */
package kr.co.dralero.valrazo.presentation.review

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy

class HelpfulToggleListener(private val activity: ReviewDetailActivity): CommentPolicy.ResultCallback {
	override fun onResult(value: Boolean) {
		ReviewDetailActivity.getReview(activity)?.setFollowed(value)
		// The binding is asserted non-null, so this must run only after the binding is set.
		val binding = ReviewDetailActivity.getReviewDetailBinding(activity)!!
		binding.setFollowed(value)
	}
}
