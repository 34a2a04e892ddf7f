/*
 * Maps PIGMENT_UPLOAD_HISTORY links to whatever the injected WelcomeIntentFactory builds from the
 * context alone.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.WelcomeIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class PigmentUploadHistoryDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createPigmentHistoryIntent: WelcomeIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.PIGMENT_UPLOAD_HISTORY

    /**
     * The uri and channel are ignored. A null from the factory lets InternalLinkManager try the
     * remaining intent methods.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createPigmentHistoryIntent.createIntent(context)
}
