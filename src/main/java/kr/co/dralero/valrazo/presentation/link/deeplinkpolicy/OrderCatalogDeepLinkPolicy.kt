/*
 * Maps ORDER_CATALOG links to whatever the injected PhotoIntentFactory builds from the context
 * alone.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.PhotoIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class OrderCatalogDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createOrderCatalogIntent: PhotoIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.ORDER_CATALOG

    /**
     * The query and channel are not read, so every ORDER_CATALOG link opens the same screen.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createOrderCatalogIntent.createIntent(context)
}
