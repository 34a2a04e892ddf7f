package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.RoutineIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class SampleGoodsReviewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createSampleGoodsReviewWriteIntent: RoutineIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.SAMPLE_GOODS_REVIEW

    // The sample goods to review is the id query; without a numeric id there is no intent.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent? =
        uri.getQueryParameter("id")?.toIntOrNull()?.let { createSampleGoodsReviewWriteIntent.createIntent(context, it) }
}
