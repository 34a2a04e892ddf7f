/*
 * When the policy action completes, reloads the fragment's reviews using the mode string given at
 * construction.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy

class ReloadCallback(
    private val fragment: ReviewListFragment,
    private val mode: String
) : CommentPolicy.CompletionCallback {
    override fun onCompleted() {
        fragment.loadReviews(mode)
    }
}
