/*
 * Routes VALRAZO_BENEFIT links to the main tab screen through the injected MainTabIntentFactory.
 * Only the tab query is read; the channel and every other query are ignored.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.category.model.BenefitTab
import app.navigation.MainTabIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class BenefitDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    /**
     * This field is injected after construction, so calling createIntent before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_BENEFIT

    // The benefit tab ("benefit" screen) on the benefit tab id of "tab"; without one, the total tab.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
        mainIntent.createIntentWithTab(context, MainTab.EVENT_BENEFIT.position, null, uri.getIntQueryParameter("tab", BenefitTab.TOTAL.id), null)
}
