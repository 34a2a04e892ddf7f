/*
 * Opens the review-writing screen from a review-update deep link by reading the integer "id" query
 * value and passing it to the injected factory as reviewId. The factory is lateinit, so injection
 * must finish before createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import navigation.CreateReviewWriteIntent
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class ReviewWriteDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createReviewWriteIntent: CreateReviewWriteIntent

    override val host: DeepLinkHost = DeepLinkHost.REVIEW_UPDATE

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        val productId = uri.getIntQueryParameter("id")
        return createReviewWriteIntent.create(context, reviewId = productId)
    }
}
