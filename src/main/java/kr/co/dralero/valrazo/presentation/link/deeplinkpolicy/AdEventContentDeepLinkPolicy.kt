/*
 * Turns a deep link for the ad event content host into an intent from the injected factory. The ad
 * id and an optional creative id come from the link's query, and the link is dropped when the ad
 * id is absent.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.ReviewIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class AdEventContentDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.VALRAZO_AD_EVENT_CONTENT

    @Inject
    lateinit var adEventContentIntent: ReviewIntentFactory

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        // With no ad id, null is returned, so no intent is built and the creative parameter is
        // never read.
        val adEventId = uri.getIntQueryParameter("ad") ?: return null

        // The creative id may be null; it is passed on as-is with the fixed null and true
        // arguments.
        return adEventContentIntent.createIntent(
            context,
            adEventId,
            uri.getIntQueryParameter("creative"),
            null,
            true
        )
    }
}
