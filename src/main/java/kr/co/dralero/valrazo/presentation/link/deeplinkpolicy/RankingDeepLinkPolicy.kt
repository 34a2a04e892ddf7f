/*
 * Builds the ranking screen's intent from a ranking deep link by reading two integer query values
 * and handing them to the injected factory. The factory is field-injected as lateinit, so
 * createIntent throws UninitializedPropertyAccessException if it runs before injection.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.SearchResultIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class RankingDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createRankingIntent: SearchResultIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_RANK_MAIN

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // Both ids are read with 0 as the second argument, and the final argument is always false
        // for links handled here.
        val intent = createRankingIntent.createIntent(
            context,
            uri.getIntQueryParameter("ranking_id", 0),
            uri.getIntQueryParameter("preview_ranking_id", 0),
            false
        )
        return intent
    }

    companion object
}
