/*
 * Builds a share link for a content item. The content id goes into an id-style deep link, which
 * goes to the shared generator with no fallback URLs.
 */
package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class PlusContentLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithIdAndStringsAlt {
    override fun share(
        context: Context,
        contentId: Int,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        generationOneLink.buildPath(DeepLinkHost.LORLEZO_CONTENT.value, contentId).let {
            generationOneLink.generate(context, it, campaign, title, description, thumbnail, linkGenerator, listener = listener)
        }
    }
}
