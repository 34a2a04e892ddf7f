/*
 * Maps the setting deep-link host to the intent from the injected SettingIntentFactory, passing
 * only the context. Query values and the link channel are never read, so every such link yields
 * the same call.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.SettingIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class SettingDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createSettingIntent: SettingIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.SETTING

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
        createSettingIntent.createIntent(context = context)

}
