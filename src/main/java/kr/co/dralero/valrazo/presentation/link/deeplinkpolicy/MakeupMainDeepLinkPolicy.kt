/*
 * Sends VALRAZO_MAKEUP_MAIN links to MakeupCollectionActivity with an explicit intent.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view.MakeupCollectionActivity

/**
 * Nothing is injected into this policy, so it can build its intent as soon as it is constructed.
 */
class MakeupMainDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    /**
     * InternalLinkManager matches only on this host to choose the policy.
     */
    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_MAKEUP_MAIN

    // The make-up collection takes no launch arguments; the link's query is not read.
    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
        Intent(context, MakeupCollectionActivity::class.java)
}
