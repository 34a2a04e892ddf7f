/*
 * Builds a share link for a deal event. The deal id goes into an id-style deep link, and one web
 * URL built from the injected domain is passed as all three fallbacks to the shared generator.
 */
package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import javax.inject.Named
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class DealEventLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator,
    @Named("valrazoWebDomain") private val valrazoWebDomain: String
) : ShareLinkWithIdAndStrings {
    override fun share(
        context: Context,
        dealId: Int,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {

        val link = generationOneLink.buildPath(DeepLinkHost.DEAL_EVENT.value, dealId)
        // The same web URL serves as the web, iOS and Android fallback. dealId 42 gives
        // "<valrazoWebDomain>/deal-event/42".
        val webDealLink = "$valrazoWebDomain/deal-event/$dealId"

        // The three web URLs are passed by position, as the web, iOS and Android fallbacks.
        generationOneLink.generate(context, link, campaign, title, description, thumbnail, linkGenerator, webDealLink, webDealLink, webDealLink, listener)
    }
}
