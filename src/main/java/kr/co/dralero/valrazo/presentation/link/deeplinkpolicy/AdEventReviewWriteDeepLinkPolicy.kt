/*
 * Turns an ad event review-write deep link into an intent. The injected ProductIdResolver reads
 * the product id from the link's encrypted_product_id parameter, and ProductSearchIntentFactory
 * builds the screen intent from that id. No parent intents are overridden here.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ProductSearchIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver

class AdEventReviewWriteDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var deepLinkProductIdConverter: ProductIdResolver

    @Inject
    lateinit var createGgomReviewWriteIntent: ProductSearchIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_AD_EVENT_REVIEW_WRITE

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent {
        // The parameter name is passed to the resolver, which does the decoding. Only the product
        // id is taken from the link; every other factory argument is a fixed null or 0.
        val productId = deepLinkProductIdConverter.resolveEncryptedProductId(
            uri,
            "encrypted_product_id"
        )
        return createGgomReviewWriteIntent.createIntent(
            context,
            productId,
            null,
            null,
            null,
            null,
            0,
            null
        )
    }
}
