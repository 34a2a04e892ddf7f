/*
 * Sends HOME links to the main screen's HOME tab through the injected MainTabIntentFactory.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.MainTabIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class HomeDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.HOME

    /**
     * The query and channel are not read. The two false flags match those
     * FavoriteBrandsDeepLinkPolicy passes when it builds its MY-tab parent.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        mainIntent.createTabIntent(context, MainTab.HOME, false, false)
}
