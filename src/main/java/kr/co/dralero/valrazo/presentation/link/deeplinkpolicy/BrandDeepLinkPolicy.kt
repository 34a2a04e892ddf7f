package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.BrandIntentFactory2
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class BrandDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    override val host: DeepLinkHost = DeepLinkHost.BRAND

    // A missing or non-numeric id gives no intent, so the link falls back to home.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getQueryParameter("id")?.toIntOrNull()?.let { createBrandIntent.createIntent(context, it) }
}
