package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.SampleIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class ValrazoAwardDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createAwardIntent: SampleIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_AWARD

    // Opens the award home; a numeric award_id (as the web /awards/<id> link gives) selects that
    // award, anything else opens the latest one.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createAwardIntent.createIntent(context, null, uri.getQueryParameter("award_id")?.toIntOrNull(), null, null)
}
