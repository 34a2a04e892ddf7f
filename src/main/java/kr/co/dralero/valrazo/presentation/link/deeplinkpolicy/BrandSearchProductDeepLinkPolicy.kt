package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.BrandSearchProductIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

/**
 * valrazo://brand-search-product?brand_id=N opens the search inside brand N's products (the brand_id
 * query is the one DeepLinkMapper logs for this host). The link carries no brand name, so the
 * screen's title stays empty.
 */
class BrandSearchProductDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createBrandSearchProductIntent: BrandSearchProductIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.BRAND_SEARCH_PRODUCT

    // A missing or non-numeric brand id gives no intent, so the link falls back to home.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getQueryParameter("brand_id")?.toIntOrNull()?.let {
            createBrandSearchProductIntent.createIntent(context, it, "")
        }
}
