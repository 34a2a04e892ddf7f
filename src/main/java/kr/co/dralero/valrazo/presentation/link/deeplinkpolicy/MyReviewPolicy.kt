/*
 * Maps the MY_REVIEW deep link to the intent from AppUpdateIntentFactory, without looking at the
 * URI or the channel.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.AppUpdateIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

class MyReviewPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createMyReviewIntent: AppUpdateIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.MY_REVIEW

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // Query parameters have no effect, so each link with this host gets the same call with
        // just the context.
        return createMyReviewIntent.createIntent(context)
    }
}
