/*
 * Turns an ad-event-survey deep link into an intent for the survey screen, using the ad id read
 * from the "ad" query parameter. The factory is field-injected, so it must be set before
 * createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.WishlistIntentFactory
import kr.co.dralero.valrazo.common.extension.getNumberQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

internal class AdSurveyDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createAdSurveyIntent: WishlistIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_AD_EVENT_SURVEY

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent? {
        // If the helper returns null, the chain stops and the method returns null instead of an
        // intent.
        return uri.getNumberQueryParameter("ad")
            ?.toInt()
            ?.let { adId -> createAdSurveyIntent.createIntent(context, adId) }
    }
}
