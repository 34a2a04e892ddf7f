package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.KeywordIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class MakeupGiveawayDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createMakeupGiveawayIntent: KeywordIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.MAKEUP_GIVEAWAY

    // The view query is the page of the giveaway result web screen; missing, it opens the base page.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createMakeupGiveawayIntent.createIntent(context, uri.getQueryParameter("view") ?: "")
}
