/*
 * Maps DELIVERY_ADDRESS_EDIT links to whatever the injected DeliveryAddressEditIntentFactory
 * builds from the context alone.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.DeliveryAddressEditIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class DeliveryAddressEditDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createDeliveryAddressEditIntent: DeliveryAddressEditIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.DELIVERY_ADDRESS_EDIT

    /**
     * The uri and channel are not read. A null from the factory is returned as is, so
     * InternalLinkManager moves on to the next intent method.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createDeliveryAddressEditIntent.createIntent(context)
}
