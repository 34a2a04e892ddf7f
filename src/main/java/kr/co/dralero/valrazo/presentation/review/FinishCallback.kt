/*
 * Completion callback that finishes the given review detail activity once onCompleted is called.
 */
package kr.co.dralero.valrazo.presentation.review

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy

class FinishCallback(private val activity: ReviewDetailActivity) : CommentPolicy.CompletionCallback {
	override fun onCompleted() {
		activity.finish()
	}
}
