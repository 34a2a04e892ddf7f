/*
 * Maps FAVORITE_BRANDS links to the screen that FavoriteBrandIntentFactory builds from the
 * context. A single MY main-tab intent is stacked beneath it as its parent.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.MainTabIntentFactory
import app.navigation.FavoriteBrandIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class FavoriteBrandsDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var createFavoriteBrandIntent: FavoriteBrandIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.FAVORITE_BRANDS

    // Back from this screen lands on the MY tab.
    override fun getParentIntents(context: Context): List<Intent> =
        listOf(mainIntent.createTabIntent(context, MainTab.MY, false, false))

    /**
     * The query and channel are ignored, so every FAVORITE_BRANDS link opens the same screen.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createFavoriteBrandIntent.createIntent(context)
}
