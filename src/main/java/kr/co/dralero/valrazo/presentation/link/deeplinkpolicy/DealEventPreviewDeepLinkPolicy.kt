/*
 * Opens the deal-event-preview link by reading the integer "id" query parameter and passing it to
 * the product intent factory along with fixed null and true arguments. The channel and scheme are
 * ignored, so every link with the same id produces the same intent. The injected factory must be
 * set before the call, or the lateinit access throws.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import app.navigation.ProductIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class DealEventPreviewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {
    override val host: DeepLinkHost = DeepLinkHost.DEAL_EVENT_PREVIEW

    @Inject
    lateinit var createDealEventIntent: ProductIntentFactory

    override fun createIntentWithCaller(
        context: Context,
        uri: Uri,
        channel: LinkChannel,
        scheme: String?
    ) = createDealEventIntent.createIntent(context, uri.getIntQueryParameter("id", 0), null, true)
}
