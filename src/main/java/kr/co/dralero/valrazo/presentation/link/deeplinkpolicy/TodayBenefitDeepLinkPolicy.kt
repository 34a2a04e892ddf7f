/*
 * Maps TODAY_BENEFIT links to whatever the injected MapIntentFactory builds from the context
 * alone.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.MapIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class TodayBenefitDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createTodayBenefitsIntent: MapIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.TODAY_BENEFIT

    /**
     * The query and channel are ignored, and a null result is returned unchanged.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createTodayBenefitsIntent.createIntent(context)
}
