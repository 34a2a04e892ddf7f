/*
 * Maps MY_VOTES links to whatever the injected GuideIntentFactory builds from the context alone.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.GuideIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class MyVotesDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createVoteMyQuestionIntent: GuideIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.MY_VOTES

    /**
     * The uri and channel are ignored, and a null intent is passed through unchanged.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createVoteMyQuestionIntent.createIntent(context)
}
