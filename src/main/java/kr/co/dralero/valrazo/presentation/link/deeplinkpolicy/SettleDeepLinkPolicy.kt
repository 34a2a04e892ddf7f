/*
 * Converts a settle deep link into an intent. It rebuilds the cartIndexList query parameter as a
 * key=value string for TagNavigator.openTag.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.TagNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class SettleDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var settleIntent: TagNavigator

    override val host: DeepLinkHost = DeepLinkHost.SETTLE

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent {
        // The value is read as a raw string. For cartIndexList=1,2 the tag passed on becomes
        // cartIndexList=1,2.
        val cartIndexList = uri.getQueryParameter("cartIndexList")
        return settleIntent.openTag(context, "cartIndexList=$cartIndexList")
    }
}
