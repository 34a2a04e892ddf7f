/*
 * Resolves the favorite ingredients host into two intents. getParentIntents returns a single
 * intent for the main screen's MY tab, and createIntent asks a second injected factory for the
 * target intent. Neither the URI nor the channel affects either result.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.navigation.CameraIntentFactory
import app.navigation.MainTabIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class FavoriteIngredientsDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.FAVORITE_INGREDIENTS

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var createFavoriteIngredientIntent: CameraIntentFactory

    override fun getParentIntents(context: Context): List<Intent> {
        // Both false flags are passed through unchanged to the tab factory.
        return listOf(mainIntent.createTabIntent(context, MainTab.MY, false, false))
    }

    /**
     * Any query parameters on the link are ignored, so every link with this host resolves the same
     * way.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? {
        return createFavoriteIngredientIntent.createIntent(context)
    }
}
