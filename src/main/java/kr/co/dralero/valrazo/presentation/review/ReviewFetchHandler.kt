/*
 * Forwards a fetch result and the review id to the activity's report dialog, with a
 * ReviewListCallback to handle the chosen item.
 */
package kr.co.dralero.valrazo.presentation.review

import result2.Result

class ReviewFetchHandler(
	private val activity: ReviewDetailActivity,
	private val reviewId: Int
) : (Result<*>?) -> Unit {
	fun handleFetch(result: Result<*>?) {
		val callback = ReviewListCallback(activity)
		activity.showCommentReportDialog(activity, result, reviewId, callback)
	}

	override fun invoke(result: Result<*>?) {
		handleFetch(result)
	}
}
