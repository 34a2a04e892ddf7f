/*
 * Opens the event comment target for the event comment host and, at the same time, records which
 * channel the link arrived through. The event id and comment id are read from the query, each
 * falling back to 0 when absent. Both ids feed the navigator call, and the event id also keys the
 * logged record.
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

class ValraZoEventCommentDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    override val host: DeepLinkHost
        get() = DeepLinkHost.VALRAZO_EVENT_COMMENT

    @Inject
    lateinit var eventContentIntent: ProductFilterNavigator

    @Inject
    lateinit var logsUseCase: EventRecorder

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: LinkChannel
    ): Intent? {
        // Unlike the ad event policy, a missing id does not cancel the link: 0 is used for both
        // the log entry and the navigator call.
        val id = uri.getIntQueryParameter("id", 0)
        val commentId = uri.getIntQueryParameter("comment", 0)
        // The channel name builds the log tag; for example, if channel.name is "A", the recorded
        // tag is "A_comment".
        val channelName = channel.name

        // Log the entry channel without waiting for the result
        GlobalScope.launch {
            // The launch is tied to GlobalScope rather than to any screen, and the intent below is
            // returned whether or not this call has finished.
            logsUseCase.recordEvent(id, "${channelName}_comment")
        }
        return eventContentIntent.openProductFilter(
            context,
            id,
            null,
            commentId,
            null,
            null,
            true
        )
    }
}
