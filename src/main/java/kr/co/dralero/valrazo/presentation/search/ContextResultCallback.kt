package kr.co.dralero.valrazo.presentation.search

import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy

/**
 * What ContextResultHandler runs once a context-menu request (report, block, delete) went through:
 * the list no longer matches the server, so the product's reviews are loaded again from the first page.
 */
internal class ContextResultCallback(
    private val activity: ProductReviewActivity
) : CommentPolicy.CompletionCallback {
    override fun onCompleted() {
        activity.reloadReviews()
    }
}
