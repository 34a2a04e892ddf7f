/*
 * Maps the point-list deep-link host to the intent returned by the injected
 * NotificationNavigator's openNotifications. The link's query values and channel are never read,
 * so every such link yields the same call.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.NotificationNavigator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class PointListDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var pointListIntent: NotificationNavigator

    override val host = DeepLinkHost.POINT_LIST

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
        pointListIntent.openNotifications(context)

}
