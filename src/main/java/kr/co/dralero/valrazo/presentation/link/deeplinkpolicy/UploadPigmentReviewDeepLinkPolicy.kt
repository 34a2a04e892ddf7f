/*
 * Maps UPLOAD_PIGMENT_REVIEW links to the intent that the injected SettingsNavigator's
 * openSettings returns.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.SettingsNavigator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class UploadPigmentReviewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createSyroRexWriteIntent: SettingsNavigator

    override val host: DeepLinkHost = DeepLinkHost.UPLOAD_PIGMENT_REVIEW

    /**
     * Only the context is passed on; the query and channel do not affect the intent.
     */
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createSyroRexWriteIntent.openSettings(context)
}
