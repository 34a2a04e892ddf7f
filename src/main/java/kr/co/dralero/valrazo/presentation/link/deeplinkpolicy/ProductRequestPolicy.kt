/*
 * Routes the PRODUCT_REQUEST deep link to one of two intents. When an encrypted "id" resolves to a
 * product id, the ListNavigator's openNamedList intent is built with it. Otherwise the
 * CouponIntentFactory intent is built. The ProductIdResolver makes the choice, and the two
 * injected builders only create intents.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.CouponIntentFactory
import app.navigation.ListNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver

class ProductRequestPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createProductRequestHistoryIntent: CouponIntentFactory
    @Inject lateinit var createProductDetailIntent: ListNavigator
    @Inject lateinit var deepLinkProductIdConverter: ProductIdResolver

    override val host: DeepLinkHost = DeepLinkHost.PRODUCT_REQUEST

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // With no query string at all, the resolver is skipped and the CouponIntentFactory intent
        // is returned straight away.
        return if (uri.query.isNullOrEmpty()) {
            createProductRequestHistoryIntent.createIntent(context)
        } else {
            val productId = deepLinkProductIdConverter.resolveEncryptedProductId(uri, "id")
            // A null or empty result from the resolver falls back to the same intent as an empty
            // query.
            if (!productId.isNullOrEmpty()) {
                createProductDetailIntent.openNamedList(context, productId, null, null, false)
            } else {
                createProductRequestHistoryIntent.createIntent(context)
            }
        }
    }
}
