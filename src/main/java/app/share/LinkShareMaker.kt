/*
 * Shares a link the caller already built. The link goes to the shared generator unchanged, with no
 * host, query or fallback URLs added here.
 */
package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject

class LinkShareMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithStrings {
    override fun share(
        context: Context,
        link: String,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        generationOneLink.generate(context, link, campaign, title, description, thumbnail, linkGenerator, listener = listener)
    }
}
