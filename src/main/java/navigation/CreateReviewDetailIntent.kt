package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens a review, optionally at a comment or keyword; [forceToScroll] scrolls to the comments.
 */
interface CreateReviewDetailIntent {
    fun createIntent(
        context: Context,
        reviewId: Int,
        commentId: Int? = null,
        keywordIndex: Int? = null,
        forceToScroll: Boolean = false
    ): Intent
}
