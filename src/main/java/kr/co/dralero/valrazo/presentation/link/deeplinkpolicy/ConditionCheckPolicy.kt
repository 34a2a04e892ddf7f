/*
 * Answers the CONDITION_CHECK deep link with whatever openBrand returns, ignoring the URI and the
 * link channel entirely.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.BrandNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

class ConditionCheckPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createConditionCheckWebIntent: BrandNavigator

    override val host: DeepLinkHost = DeepLinkHost.CONDITION_CHECK

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // No query parameters are read, so every URI with this host leads to the same call.
        return createConditionCheckWebIntent.openBrand(context)
    }
}
