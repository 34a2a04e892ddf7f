/*
 * Maps a free-trial deep link to an intent from the point intent factory, passing the category id
 * from the link. The injected factory must be set before createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.PointIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

internal class FreeTrialDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createFreeTrialIntent: PointIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.FREE_TRIAL

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent? {
        // A missing category_id gives -1, so a link with no query passes -1 to the factory, along
        // with the fixed false flag.
        val categoryId = uri.getIntQueryParameter("category_id", -1)
        return createFreeTrialIntent.createIntent(context, categoryId, false)
    }
}
