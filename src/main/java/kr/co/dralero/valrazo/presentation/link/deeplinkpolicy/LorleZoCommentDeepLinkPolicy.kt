package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.LorleZoContentIntent
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class LorleZoCommentDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    override val host: DeepLinkHost = DeepLinkHost.LORLEZO_COMMENT

    // The article ("id") at its comment ("comment", as the review and event comment links name it);
    // a missing or non-numeric id gives no intent (home).
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getIntQueryParameter("id")?.let {
            createLorleZoContentIntent.createIntent(context, it, uri.getIntQueryParameter("comment"))
        }
}
