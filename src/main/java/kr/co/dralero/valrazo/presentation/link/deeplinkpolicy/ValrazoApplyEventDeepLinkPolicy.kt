/*
 * Opens the apply-event screen for the event whose integer "id" comes from the link's query
 * string. No other parameter or the channel affects the result. The injected factory must be set
 * before createIntent is called.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ApplyEventIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class ValrazoApplyEventDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host = DeepLinkHost.VALRAZO_APPLY_EVENT

    @Inject
    lateinit var createApplyEventIntent: ApplyEventIntentFactory

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {

        // A link without an id yields 0, which is passed to the factory like any other id.
        val id: Int = uri.getIntQueryParameter("id", 0)

        return createApplyEventIntent.createIntent(
            context,
            id
        )
    }
}
