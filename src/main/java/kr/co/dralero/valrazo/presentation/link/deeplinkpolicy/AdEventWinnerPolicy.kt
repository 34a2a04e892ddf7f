/*
 * Maps the VALRAZO_AD_EVENT_WINNER deep link to an intent built from the numeric "ad" query
 * parameter, and supplies two parent intents to go with it.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.EventIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.SkinTypeIntentFactory
import kr.co.dralero.valrazo.common.extension.getNumberQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.main.model.MainTab

class AdEventWinnerPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var mainIntent: MainTabIntentFactory
    @Inject lateinit var createEventApplyHistoryIntent: SkinTypeIntentFactory
    @Inject lateinit var createAdEventWinnerIntent: EventIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_AD_EVENT_WINNER

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // When the helper yields null, the policy returns null instead of building an intent.
        val eventId = uri.getNumberQueryParameter("ad") ?: return null
        return createAdEventWinnerIntent.createIntent(context, eventId.toInt())
    }

    override fun getParentIntents(context: Context): List<Intent> {
        // The intents are built in this order: first the main-tab intent at MainTab.MY's position,
        // then the SkinTypeIntentFactory intent with true, which is the same flag
        // AppliedEventPolicy sets for tab=winner.
        return listOf(
            mainIntent.createIntent(context, MainTab.MY.position, null, false),
            createEventApplyHistoryIntent.createIntent(context, true),
        )
    }
}
