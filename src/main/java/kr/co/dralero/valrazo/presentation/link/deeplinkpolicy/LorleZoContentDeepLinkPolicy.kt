package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.LorleZoContentIntent
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class LorleZoContentDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    override val host: DeepLinkHost = DeepLinkHost.LORLEZO_CONTENT

    // PlusContentLinkMaker shares lorlezo-content?id=<content id>; the mapper logs only a positive
    // id as a content view, and a missing or non-positive id gives no intent (home).
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getIntQueryParameter("id", 0).takeIf { it > 0 }?.let { createLorleZoContentIntent.createIntent(context, it) }
}
