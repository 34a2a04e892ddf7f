/*
 * Opens the my-news video screen for its host and supplies a parent list headed by the main
 * screen's MY tab. createIntent ignores the URI and channel, and getParentIntents builds the
 * parent list on its own. Both field-injected factories must be set before either method runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.MainTabIntentFactory
import app.navigation.VideoIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.main.model.MainTab

internal class MyNewsDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createMyNewsIntent: VideoIntentFactory

    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.MY_NEWS

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent {
        return createMyNewsIntent.createIntent(context)
    }

    /**
     * Returns one intent for the MY tab with both flags false, the same intent the my-page link
     * produces.
     */
    override fun getParentIntents(context: Context): List<Intent> {
        return listOf(mainIntent.createTabIntent(context, MainTab.MY, false, false))
    }
}
