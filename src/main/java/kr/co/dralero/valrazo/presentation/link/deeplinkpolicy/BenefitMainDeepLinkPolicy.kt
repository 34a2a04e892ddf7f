/*
 * Builds a main-screen intent that opens the event/benefit tab with its total sub-tab selected,
 * whatever the link holds. The field-injected factory must be set before createIntent is called.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.category.model.BenefitTab
import app.navigation.MainTabIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.main.model.MainTab

internal class BenefitMainDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_BENEFIT_MAIN

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent {
        // The uri and channel are not read here, and null goes into the two slots this call does
        // not fill.
        return mainIntent.createIntentWithTab(context, MainTab.EVENT_BENEFIT.position, null, BenefitTab.TOTAL.id, null)
    }
}
