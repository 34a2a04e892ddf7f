/*
 * Handles the save point host by overriding createIntentWithCaller instead of createIntent, so the
 * caller's referrer reaches the injected factory along with the link.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.BrandIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class SavePointDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.SAVE_POINT

    @Inject
    lateinit var internalRequestIntent: BrandIntentFactory

    override fun createIntentWithCaller(
        context: Context,
        uri: Uri,
        channel: LinkChannel,
        referrer: String?
    ): Intent? {
        // The whole URI is forwarded as a string, including its query, together with the referrer,
        // which may be null.
        return internalRequestIntent.createIntent(context, uri.toString(), referrer)
    }
}
