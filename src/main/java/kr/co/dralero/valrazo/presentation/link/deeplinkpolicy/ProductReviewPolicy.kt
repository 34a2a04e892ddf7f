/*
 * Handles the PRODUCT_REVIEW deep link by resolving a product id from the URI through
 * ProductIdResolver and passing it to CategoryIntentFactory with fixed null and false arguments.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.CategoryIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver

class ProductReviewPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createProductReviewIntent: CategoryIntentFactory
    @Inject lateinit var deepLinkProductIdConverter: ProductIdResolver

    override val host: DeepLinkHost = DeepLinkHost.PRODUCT_REVIEW

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // An unresolved id becomes 0, so the factory is still called and a link without a product
        // id is not rejected here.
        val productId = deepLinkProductIdConverter.resolveProductId(uri) ?: 0
        return createProductReviewIntent.createIntent(context, productId, null, false)
    }
}
