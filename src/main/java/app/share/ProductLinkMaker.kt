/*
 * Builds a product share link from an encrypted product id. The same id is used both in the deep
 * link and in a shop web page, and that web page is passed as the web fallback only.
 */
package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class ProductLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithStringsAlt {
    override fun share(
        context: Context,
        encryptedProductId: String,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        val link = generationOneLink.buildTitle(DeepLinkHost.PRODUCT_INFORMATION.value, encryptedProductId)
        val webLink = "https://www.shop.example/products/$encryptedProductId"
        // webLink goes into the web fallback slot by position; the iOS and Android URLs keep their
        // defaults.
        generationOneLink.generate(context, link, campaign, title, description, thumbnail, linkGenerator, webLink, listener = listener)
    }
}
