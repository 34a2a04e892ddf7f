/*
 * Builds a share link for a crew's special offer. The crew name goes into the deep link query, and
 * when no usable link comes back the listener gets the failure text.
 */
package app.share

import android.content.Context
import app.res.StringRes
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class SpecialOfferCrewLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithStringsSecond {
    override fun share(
        context: Context,
        crewName: String,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        // Example: crewName Alpha gives the query crewName=Alpha; the name is inserted without any
        // encoding step here.
        generationOneLink.buildDescription(DeepLinkHost.SPECIAL_OFFER_CREW.value, "crewName=$crewName")?.takeIf { it.isNotEmpty() }?.let {
            generationOneLink.generate(context, it, campaign, title, description, thumbnail, linkGenerator, listener = listener)
        } ?: run {
            // Runs when the built link is null or empty, so generate is never called for that
            // share.
            listener.onResponseError(context.getString(StringRes.generate_one_link_fail))
        }
    }
}
