package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.ProductDetailNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

internal class ConceptPlanningDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createConceptPlanningWebActivityIntent: ProductDetailNavigator

    override val host: DeepLinkHost = DeepLinkHost.CONCEPT_PLANNING

    override fun createIntent(context: Context, uri: Uri, channel: InternalLinkManager.LinkChannel): Intent? {
        // Everything after the first "url=" parameter is the target URL, which may itself contain "url="
        return uri.toString()
            .split(Regex("(?<=[?&])url="))
            .drop(1).joinToString(separator = "url=", transform = { it })
            .run {
                // Both are optional: the screen reads a missing one as blank (no share button).
                val shareReview = uri.getQueryParameter("share_message").orEmpty()
                val shareUrl = uri.getQueryParameter("share_url").orEmpty()
                createConceptPlanningWebActivityIntent.openProductDetail(context, this, shareReview, shareUrl)
            }
    }
}
