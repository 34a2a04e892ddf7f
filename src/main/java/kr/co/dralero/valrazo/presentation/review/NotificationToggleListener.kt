/*
 * Writes a boolean result as the scrapped state into the cached review, when present, and into the
 * binding.
 */
package kr.co.dralero.valrazo.presentation.review

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy

class NotificationToggleListener(private val activity: ReviewDetailActivity) : CommentPolicy.ResultCallback {
	override fun onResult(value: Boolean) {
		ReviewDetailActivity.getReview(activity)?.setScrapped(value)
		// Throws if the binding is null, whereas a missing review above is simply skipped.
		val binding = ReviewDetailActivity.getReviewDetailBinding(activity)!!
		binding.setScrapped(value)
	}
}
