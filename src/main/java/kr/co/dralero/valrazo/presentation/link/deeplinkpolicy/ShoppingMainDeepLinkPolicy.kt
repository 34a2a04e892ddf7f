/*
 * Opens the main screen on its shopping tab, choosing a sub-filter from the link's tab parameter.
 * The field-injected factory must be set before createIntent runs, and the channel argument is
 * unused.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.MainTabIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.main.model.MainTab

internal class ShoppingMainDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_SHOPPING_MAIN

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent? {
        // Without a tab parameter the filter is 0, so a bare link opens the shopping tab with
        // filter 0, while tab=2 would pass 2.
        val filter = uri.getIntQueryParameter("tab", 0)
        return mainIntent.createIntent(context, MainTab.SHOPPING.position, filter, false)
    }
}
