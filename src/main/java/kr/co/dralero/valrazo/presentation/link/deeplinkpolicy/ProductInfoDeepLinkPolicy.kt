/*
 * Resolves a product id from a product-information link and, when one is found, builds an intent
 * through the list navigator that opens it, optionally on the tab the link names. The resolver and
 * navigator are field-injected and must be set before createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ListNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver

class ProductInfoDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var deepLinkProductIdConverter: ProductIdResolver

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    override val host: DeepLinkHost = DeepLinkHost.PRODUCT_INFORMATION

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent? {
        val id = deepLinkProductIdConverter.resolveProductId(uri, "id")
        // When no id can be resolved, the method returns null and builds no intent.
        return if (id == null) null
        else {
            // The tab is null when the link omits it and is passed on unchanged.
            val tab = uri.getQueryParameter("tab")
            createProductDetailIntent.openIdList(context, id, null, tab, false)
        }
    }
}
