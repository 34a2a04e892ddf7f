/*
 * Turns an event-list link into a benefit-event screen intent. The only input it reads from the
 * link is the integer "category_id" query parameter. The injected factory must be set before
 * createIntent runs.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.BenefitEventIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class EventListDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {
    override val host = DeepLinkHost.EVENT_LIST

    @Inject
    lateinit var createBenefitEventIntent: BenefitEventIntentFactory

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // A link without category_id yields -1. That value is passed to the factory unchanged, so
        // the factory sees -1 whenever no category is given.
        val id = uri.getIntQueryParameter("category_id", -1)
        return createBenefitEventIntent.createIntent(context, id)
    }
}
