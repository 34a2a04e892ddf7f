/*
 * Turns a deep link with a review id and an encrypted product id into the intent returned by the
 * injected ProductSearchIntentFactory. The injected resolver turns the encrypted query value into
 * the product id. Both ids go to createIntent, and the remaining arguments are fixed to null or 0.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.ProductSearchIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver

class GgomReviewWriteDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createGgomReviewWriteIntent: ProductSearchIntentFactory

    @Inject
    lateinit var deepLinkProductIdConverter: ProductIdResolver

    override val host = DeepLinkHost.VALRAZO_AD_EVENT_REVIEW_MODIFY

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // Passes 0 as the fallback when review_id is read.
        val reviewId =
            uri.getIntQueryParameter(REVIEW_ID_KEY, 0)
        // This class only passes encrypted_product_id as a key name and never reads its value; the
        // resolver does that.
        val productId =
            deepLinkProductIdConverter.resolveEncryptedProductId(
                uri = uri,
                encryptedProductIdQueryKey = ENCRYPTED_PRODUCT_ID_KEY,
            )
        return createGgomReviewWriteIntent.createIntent(
            context,
            productId,
            reviewId,
            null,
            null,
            null,
            0,
            null,
        )
    }

    companion object {

        private const val ENCRYPTED_PRODUCT_ID_KEY = "encrypted_product_id"
        private const val REVIEW_ID_KEY = "review_id"
    }
}
