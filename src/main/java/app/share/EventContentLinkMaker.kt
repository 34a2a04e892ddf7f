/*
 * Builds a share link for event content. The category id is optional and appears in the query only
 * when present, and the link goes straight to the shared generator.
 */
package app.share

import android.content.Context
import com.appsflyer.share.LinkGenerator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost

class EventContentLinkMaker @Inject constructor(
    private val linkGenerator: LinkGenerator,
    private val generationOneLink: ShareLinkGenerator
) : ShareLinkWithNullableId {
    override fun share(
        context: Context,
        eventId: Int,
        categoryId: Int?,
        campaign: String,
        title: String,
        description: String,
        thumbnail: String,
        listener: LinkGenerator.ResponseListener
    ) {
        // Example: eventId 5 with a null categoryId gives id=5; with categoryId 2 it gives
        // id=5&categoryId=2.
        val query = buildString {
            append("id=$eventId")
            categoryId?.let {
                append("&categoryId=$it")
            }
        }
        // The built link is passed on without an emptiness check.
        generationOneLink.buildDescription(DeepLinkHost.VALRAZO_EVENT_CONTENT.value, query).let {
            generationOneLink.generate(context, it, campaign, title, description, thumbnail, linkGenerator, listener = listener)
        }
    }
}
