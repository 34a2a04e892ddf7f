package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.ErrorIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class VotesDetailDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.VOTES_DETAIL

    @Inject
    lateinit var createVotesDetailIntent: ErrorIntentFactory

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        // Query parameters and channel are ignored, so every link to this host opens the same
        // screen.
        return createVotesDetailIntent.createIntent(context)
    }
}
