/*
 * Checks two event deep link policies. Each builds an intent through an injected
 * ProductFilterNavigator fake and sends an event-open log through EventRecorder to a proxy
 * repository. The proxy records the first two arguments of each submitEventRequest call in a
 * blocking queue, and the tests poll that queue to see the event id and the channel label. The
 * fake navigator writes its first three id arguments into named extras and uses -1 for a null, so
 * each assertion shows which argument the policy filled.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.category.model.EventResult
import app.event.content.AdInfoDto
import app.log.EventRecorder
import app.navigation.ProductFilterNavigator
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.EventRepository

@RunWith(RobolectricTestRunner::class)
class EventContentDeepLinkPolicyTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Event-open logs sent to the repository, as "eventId/channel". */
    private val logs = LinkedBlockingQueue<String>()

    /**
     * A dynamic proxy stands in for EventRepository. The check throws for any other method, so a
     * call to anything but submitEventRequest fails the test.
     */
    private val repository = Proxy.newProxyInstance(
        EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)
    ) { _, method, args ->
        check(method.name == "submitEventRequest") { "not used: ${method.name}" }
        logs.add("${args[0]}/${args[1]}")
        // Every recorded call answers EventResult.Success.
        EventResult.Success
    } as EventRepository

    private val eventContent = object : ProductFilterNavigator {
        // categoryId goes to "event", brandId to "category" and filterId to "comment". For
        // example, id=12 and categoryId=3 give 12, 3 and -1.
        override fun openProductFilter(ctx: Context, categoryId: Int, brandId: Int?, filterId: Int?, adInfoDto: AdInfoDto?,
                                       source: String?, allowHistory: Boolean) =
            Intent("event").putExtra("event", categoryId).putExtra("category", brandId ?: -1)
                .putExtra("comment", filterId ?: -1)
    }

    @Test fun eventContentOpensEventInItsCategoryAndLogsTheChannel() {
        val policy = ValrazoEventContentDeepLinkPolicy().apply {
            eventContentIntent = eventContent
            logsUseCase = EventRecorder(repository)
        }
        val intent = policy.createIntent(context, Uri.parse("valrazo.link://valrazo-event-content?id=12&categoryId=3"), LinkChannel.PUSH)
        assertEquals(12, intent.getIntExtra("event", 0))
        assertEquals(3, intent.getIntExtra("category", 0))
        assertEquals(-1, intent.getIntExtra("comment", 0))
        // The queue is polled with a 15-second timeout because the log may be submitted from
        // another thread. poll returns null on timeout, which fails the equality.
        assertEquals("12/PUSH", logs.poll(15, TimeUnit.SECONDS))
    }

    @Test fun eventCommentOpensTheCommentAndLogsChannelWithCommentSuffix() {
        val policy = ValraZoEventCommentDeepLinkPolicy().apply {
            eventContentIntent = eventContent
            logsUseCase = EventRecorder(repository)
        }
        val intent = policy.createIntent(context, Uri.parse("valrazo.link://valrazo-event-comment?id=12&comment=5"), LinkChannel.DEEPLINK)!!
        assertEquals(5, intent.getIntExtra("comment", 0))
        assertEquals(-1, intent.getIntExtra("category", 0))
        // The comment link logs its channel as DEEPLINK_comment, and because the link has no
        // categoryId, the category extra stays at -1.
        assertEquals("12/DEEPLINK_comment", logs.poll(15, TimeUnit.SECONDS))
    }
}
