/*
 * Handles the GOODS_QNA_RESPONSE deep link by reading an Int "id" from the query and passing it
 * straight to the ProfileIntentFactory.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ProfileIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

class GoodsQnaResponsePolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createAskListIntent: ProfileIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.GOODS_QNA_RESPONSE

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // 0 is given as the default, so a URI without "id" still builds an intent with productId 0
        // rather than returning null here.
        val productId = uri.getIntQueryParameter("id", 0)
        return createAskListIntent.createIntent(context, productId)
    }
}
