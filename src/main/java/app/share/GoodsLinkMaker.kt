/*
 * Builds a goods share link from a query string the caller has already prepared. It adds a shop
 * web page, built from the goods id, as the web fallback. When no usable deep link comes back, the
 * listener gets the failure text.
 */
package app.share

import android.content.Context
import app.res.StringRes
import com.appsflyer.share.LinkGenerator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class GoodsLinkMaker(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithSixStrings {
    override fun share(
        context: Context,
        queryString: String,
        goodsId: String,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        val link = generationOneLink.buildDescription(DeepLinkHost.GOODS_VIEW.value, queryString)
        // goodsId is used only for this web fallback; the deep link is built from queryString
        // alone.
        val webLink = "https://www.shop.example/goods/$goodsId"
        link?.takeIf { it.isNotEmpty() }?.let {
            // webLink fills only the web fallback slot by position, so the iOS and Android URLs
            // keep the generator's defaults.
            generationOneLink.generate(
                context,
                it,
                campaign,
                title,
                description,
                thumbnail,
                linkGenerator,
                webLink,
                listener = listener
            )
        } ?: run {
            // Runs when the built link is null or empty; no link generation is attempted.
            listener.onResponseError(context.getString(StringRes.generate_one_link_fail))
        }
    }
}
