package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.home.view.SpecialOfferCrewActivity
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class SpecialOfferCrewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost = DeepLinkHost.SPECIAL_OFFER_CREW

    // The crewName query goes on as the screen's crewName extra (the crew page to load); without
    // it the screen opens its default page.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
        Intent(context, SpecialOfferCrewActivity::class.java).apply {
            uri.getQueryParameter("crewName")?.let { putExtra("crewName", it) }
        }
}
