/*
 * Handles the REVIEW_IMAGE_GALLERY deep link by resolving an encrypted product id from the
 * "product" query parameter. When an id is found, it builds a CompareIntentFactory intent with
 * that id and an empty list.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.CompareIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver

class ReviewImageGalleryPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var reviewPhotoGalleryIntent: CompareIntentFactory
    @Inject lateinit var deepLinkProductIdConverter: ProductIdResolver

    override val host: DeepLinkHost = DeepLinkHost.REVIEW_IMAGE_GALLERY

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        val productId = deepLinkProductIdConverter.resolveEncryptedProductId(uri, "product")
        // A null result, or a blank one such as "" or whitespace only, returns null here, so no
        // intent is built for the link.
        return if (!productId.isNullOrBlank()) {
            reviewPhotoGalleryIntent.createIntent(context, productId, emptyList<Any>())
        } else {
            null
        }
    }
}
