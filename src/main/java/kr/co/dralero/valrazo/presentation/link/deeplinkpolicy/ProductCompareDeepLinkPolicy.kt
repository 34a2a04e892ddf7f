/*
 * Hands a product compare deep link, unchanged, to ShareNavigator.openUri and returns whatever
 * intent it yields, which may be null.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ShareNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class ProductCompareDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createProductCompareIntent: ShareNavigator

    override val host: DeepLinkHost = DeepLinkHost.PRODUCT_COMPARE

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        // No query parameters are parsed here; openUri receives the whole URI.
        return createProductCompareIntent.openUri(context, uri)
    }
}
