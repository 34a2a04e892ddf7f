package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.Tracker
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class SampleGoodsRequestDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createSampleGoodsRequestIntent: Tracker

    override val host: DeepLinkHost = DeepLinkHost.SAMPLE_GOODS_REQUEST

    // The optional numeric tab query selects the sample tab; without it the screen picks its default.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        createSampleGoodsRequestIntent.createIntent(context, uri.getQueryParameter("tab")?.toIntOrNull())
}
