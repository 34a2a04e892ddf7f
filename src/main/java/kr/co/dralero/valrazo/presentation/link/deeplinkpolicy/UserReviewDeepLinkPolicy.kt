package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.CreateOtherUserReviewIntent
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class UserReviewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createOtherUserReviewIntent: CreateOtherUserReviewIntent

    override val host: DeepLinkHost = DeepLinkHost.USER_REVIEW

    // The reviews of the user named by the id query; without an id there is no intent.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getQueryParameter("id")?.takeIf { it.isNotBlank() }?.let { createOtherUserReviewIntent.createIntent(context, it) }
}
