/*
 * Opens the review-writing screen for the product named by the link's "id" query parameter. The
 * raw parameter goes through ProductIdResolver's encrypted-id resolution first, and its result is
 * handed to the review-write intent. Both collaborators are field-injected and must be set before
 * createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import navigation.CreateReviewWriteIntent
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class GoodsReviewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host = DeepLinkHost.GOODS_REVIEW

    @Inject
    lateinit var createReviewWriteIntent: CreateReviewWriteIntent

    @Inject
    lateinit var deepLinkProductIdConverter: ProductIdResolver

    /**
     * The channel is not used. The result depends only on the resolved id, so how a missing or
     * unresolvable id is handled is left to the resolver and the intent factory.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // id = 상품 id
        val id = deepLinkProductIdConverter.resolveEncryptedProductId(
            uri,
            "id"
        )
        return createReviewWriteIntent.create(context, id)
    }
}
