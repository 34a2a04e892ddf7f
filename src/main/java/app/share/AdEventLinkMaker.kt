/*
 * Builds a share link for an ad creative. It puts the ad and creative ids into a deep link and
 * passes that link, with the preview text, to the shared generator. If no usable link comes back,
 * it reports a failure to the listener instead.
 */
package app.share

import android.content.Context
import app.res.StringRes
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class AdEventLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithIds {

    override fun share(
        context: Context,
        adId: Int,
        creativeId: Int,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        // Example: adId 3 and creativeId 9 give the query ad=3&creative=9 under the ad event host.
        generationOneLink.buildDescription(DeepLinkHost.VALRAZO_AD_EVENT_CONTENT.value, "ad=$adId&creative=$creativeId")?.takeIf { it.isNotEmpty() }?.let {
            generationOneLink.generate(context, it, campaign, title, description, thumbnail, linkGenerator, listener = listener)

        } ?: run {
            // Reached when the built link is null or empty; generate is skipped and the listener
            // receives the localized failure text.
            listener.onResponseError(context.getString(StringRes.generate_one_link_fail))
        }
    }


}
