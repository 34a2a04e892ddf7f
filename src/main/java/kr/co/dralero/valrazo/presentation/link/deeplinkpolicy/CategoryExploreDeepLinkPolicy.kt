/*
 * Maps a category explore deep link to an intent. It reads four query parameters and hands them,
 * in order, to ReviewWriteNavigator.openReviewWrite.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ReviewWriteNavigator
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class CategoryExploreDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createCategoryExploreIntent: ReviewWriteNavigator

    override val host: DeepLinkHost = DeepLinkHost.CATEGORY_EXPLORE

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent {
        // category_id falls back to the supplied 0. product_attribute_id is read with no fallback
        // argument.
        val categoryId = uri.getIntQueryParameter("category_id", 0)
        val attributeId = uri.getIntQueryParameter("product_attribute_id")
        // Android's getBooleanQueryParameter yields false when purchasable is absent or equals
        // false or 0 ignoring case, and true for any other value.
        val isPurchasable = uri.getBooleanQueryParameter("purchasable", false)
        // benefit_filter is forwarded as the raw string, or null when it is missing.
        val benefitFilter = uri.getQueryParameter("benefit_filter")
        return createCategoryExploreIntent.openReviewWrite(
            context,
            categoryId,
            attributeId,
            isPurchasable,
            benefitFilter
        )
    }
}
