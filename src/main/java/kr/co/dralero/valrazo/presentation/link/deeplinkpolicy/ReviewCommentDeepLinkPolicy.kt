/*
 * Converts a review-comment deep link into an intent from the review factory, carrying the review
 * and comment ids from the query. It never returns null, and the injected factory must be set
 * before createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ReviewWriteIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

internal class ReviewCommentDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.REVIEW_COMMENT

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent {
        // A missing id or comment falls back to 0, so a link with only id=12 passes review 12 and
        // comment 0.
        val reviewId = uri.getIntQueryParameter("id", 0)
        val commentId = uri.getIntQueryParameter("comment", 0)
        return createReviewDetailIntent.createIntent(
            context,
            reviewId,
            commentId,
            null,
            false
        )
    }
}
