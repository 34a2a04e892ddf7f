/*
 * Builds a deal event share link that also records who shared it. Both ids go into the query, and
 * the result goes to the shared generator with no fallback URLs.
 */
package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class DealEventSharerLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithIdPair {
    override fun share(
        context: Context,
        dealId: Int,
        sharerId: Int,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        // Example: dealId 42 and sharerId 7 give the query id=42&sharer_id=7.
        val link = generationOneLink.buildDescription(DeepLinkHost.DEAL_EVENT.value, "id=$dealId&sharer_id=$sharerId")

        // No null or empty check is made here, unlike the ad and crew makers.
        generationOneLink.generate(context, link, campaign, title, description, thumbnail, linkGenerator, listener = listener)
    }
}
