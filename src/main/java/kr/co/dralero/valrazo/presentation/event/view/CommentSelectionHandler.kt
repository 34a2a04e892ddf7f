/*
 * Adapts a comment-selection callback to the activity, forwarding each selected comment to its
 * comment-add handling with the flag set to true.
 */
package kr.co.dralero.valrazo.presentation.event.view

import app.product.model.CommentEntity

class CommentSelectionHandler(
    private val activity: EventContentActivity
) : (CommentEntity) -> Unit {
    private fun onCommentSelected(comment: CommentEntity) {
        EventContentActivity.handleCommentAddOf(activity, true, comment)
    }

    override fun invoke(comment: CommentEntity) {
        onCommentSelected(comment)
    }
}
