/*
 * Routes the favorite products deep link to the intent from ScanIntentFactory, and names the MY
 * main tab as its single parent intent. The link's URI and channel do not affect the result.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.MainTabIntentFactory
import app.navigation.ScanIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class FavoriteProductsDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var createFavoriteProductIntent: ScanIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.FAVORITE_PRODUCTS

    /**
     * The intent is built on each call with both flags false, and the list always holds exactly
     * one intent.
     */
    override fun getParentIntents(context: Context): List<Intent> {
        return listOf(mainIntent.createTabIntent(context, MainTab.MY, false, false))
    }

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent {
        return createFavoriteProductIntent.createIntent(context)
    }
}
