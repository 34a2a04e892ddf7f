/*
 * Handles the event-content deep link in two steps. It records the link's event id with the
 * channel's enum name, then returns an intent from the injected ProductFilterNavigator for that
 * event and category. Recording runs in a coroutine, so the intent comes back without waiting for
 * it.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.EventRecorder
import app.navigation.ProductFilterNavigator
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class ValrazoEventContentDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var eventContentIntent: ProductFilterNavigator

    @Inject
    lateinit var logsUseCase: EventRecorder

    override val host = DeepLinkHost.VALRAZO_EVENT_CONTENT

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // Both ids fall back to 0, so a link missing id or categoryId is still recorded and routed
        // with 0.
        val valrazoEventId = uri.getIntQueryParameter(EVENT_ID_KEY, 0)
        val categoryId = uri.getIntQueryParameter(CATEGORY_ID_KEY, 0)
        // Launched on GlobalScope, the recording is not tied to any screen's lifecycle and is not
        // cancelled when the caller finishes.
        GlobalScope.launch {
            logsUseCase.recordEvent(valrazoEventId, channel.name)
        }
        return eventContentIntent.openProductFilter(
            context,
            valrazoEventId,
            categoryId,
            null,
            null,
            null,
            true,
        )
    }

    companion object {

        private const val EVENT_ID_KEY = "id"
        private const val CATEGORY_ID_KEY = "categoryId"
    }
}
