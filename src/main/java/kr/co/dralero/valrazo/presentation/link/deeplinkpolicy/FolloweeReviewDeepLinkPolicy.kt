/*
 * Opens a review detail screen for a followee review deep link, taking the review id from the id
 * query parameter.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import navigation.CreateReviewDetailIntent
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class FolloweeReviewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createReviewDetailIntent: CreateReviewDetailIntent

    override val host: DeepLinkHost = DeepLinkHost.FOLLOWEE_REVIEW

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        // 0 is the fallback passed for id. The review detail factory then gets null, null and
        // false for its remaining arguments.
        val reviewId = uri.getIntQueryParameter("id", 0)
        return createReviewDetailIntent.createIntent(context, reviewId, null, null, false)
    }
}
