/*
 * Turns the VALRAZO_APPLIED_EVENT deep link into one intent, using only the "tab" query parameter
 * to choose the boolean passed to the factory.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.SkinTypeIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

class AppliedEventPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createEventApplyHistoryIntent: SkinTypeIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_APPLIED_EVENT

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // The match is exact and case-sensitive: "tab=winner" gives true, while "tab=Winner", any
        // other value or no tab at all gives false, and an intent is still built.
        val isForWinner = uri.getQueryParameter("tab") ==
            ALLOWED_TAB_PARAM_VALUE
        return createEventApplyHistoryIntent.createIntent(context, isForWinner)
    }

    companion object {
        private const val ALLOWED_TAB_PARAM_VALUE = "winner"
    }
}
