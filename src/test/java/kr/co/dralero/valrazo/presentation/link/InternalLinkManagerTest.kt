/*
 * Unit-tests InternalLinkManager's routing, deferral, URI checks and event logging without a full
 * app start. manager() wires a single DeepLinkPolicy, a fake foreground tracker and a
 * request-intent factory that records its arguments in extras. handleUri is then called with a
 * channel and URI, and the started intents are read from the Robolectric shadow of the context
 * passed in. The logging tests install a recorder into the global EventTracker and reset it when
 * they finish.
 */
package kr.co.dralero.valrazo.presentation.link

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.ActivityLifecycleTracker
import data.product.ProductRepository
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy
import navigation.InternalRequestIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.ProductQueryUseCase

@RunWith(RobolectricTestRunner::class)
class InternalLinkManagerTest {

    /**
     * Application context, used where a test expects nothing to start or checks a deferred start.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Links are opened from a screen, as in the app. */
    private val screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Gives the same answer to both foreground queries. The manager's choice between starting a
     * link now and storing it follows this value.
     */
    private class Foreground(private val foreground: Boolean) : ActivityLifecycleTracker {
        override fun addListener(visibilityListener: ActivityLifecycleTracker.VisibilityListener) {}
        override fun removeListener(visibilityListener: ActivityLifecycleTracker.VisibilityListener) {}
        override fun isInForeground(context: Context) = foreground
        override fun hasForegroundActivity() = foreground
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Opens "screen" with the link's id, stacked on a "parent" screen. */
    private class CartPolicy : DeepLinkPolicy {
        /**
         * Counts onLinkOpened calls, so a test can tell a link that was started from one that was
         * stored.
         */
        var opened = 0
        override val host = DeepLinkHost.CART
        override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
            Intent("screen").putExtra("id", uri.getQueryParameter("id"))
        /**
         * One parent intent, so a stored link becomes a two-screen stack.
         */
        override fun getParentIntents(context: Context): List<Intent> = listOf(Intent("parent"))
        override fun onLinkOpened(context: Context) { opened++ }
    }

    private fun manager(foreground: Boolean, policy: DeepLinkPolicy) = InternalLinkManager().apply {
        deepLinkPolicies = setOf(policy)
        appStatusLifecycleCallbacks = Foreground(foreground)
        rootActivityName = "root"
        // Puts the URI and caller package into extras, so a test can read back what handleUri
        // passed on.
        internalRequestIntent = object : InternalRequestIntentFactory {
            override fun createIntent(context: Context, uri: String, callerPackage: String?) =
                Intent("request").putExtra("uri", uri).putExtra("caller", callerPackage)
        }
    }

    @Test fun hostIsRoutedToItsPolicyScreen() {
        val policy = CartPolicy()
        // id=7 reaches the policy's createIntent through the URI's query.
        val opened = manager(true, policy).handleUri(screen, LinkChannel.INTERNAL, Uri.parse("valrazo://cart?id=7"))
        assertTrue(opened)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("screen", started.action)
        assertEquals("7", started.getStringExtra("id"))
        // The manager adds FLAG_ACTIVITY_REORDER_TO_FRONT to the policy's intent, so an open
        // instance of the screen is brought forward.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        // A link started in the foreground calls onLinkOpened exactly once.
        assertEquals(1, policy.opened)
    }

    @Test fun requestSchemeOpensInternalRequestScreen() {
        val opened = manager(true, CartPolicy())
            .handleUri(screen, LinkChannel.DEEPLINK, Uri.parse("request://coupon-download?id=3"), callerPackage = "pkg")
        // handleUri returns false even though the request screen starts.
        assertFalse(opened)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("request", started.action)
        assertEquals("request://coupon-download?id=3", started.getStringExtra("uri"))
        // The callerPackage argument is handed on to the factory unchanged.
        assertEquals("pkg", started.getStringExtra("caller"))
    }

    @Test fun otherSchemeOpensNothing() {
        // An https link starts nothing and returns false.
        val opened = manager(true, CartPolicy()).handleUri(context, LinkChannel.INTERNAL, Uri.parse("https://shop.example/cart"))
        assertFalse(opened)
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test fun backgroundLinkIsKeptUntilFlushed() {
        val policy = CartPolicy()
        val manager = manager(false, policy)
        // In the background the link is neither started nor counted as opened: false is returned
        // and the counter stays 0.
        assertFalse(manager.handleUri(context, LinkChannel.PUSH, Uri.parse("valrazo://cart?id=9")))
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(0, policy.opened)
        // Flushing starts the stored stack through the context given here.
        manager.flushPendingIntent(context)
        // The stored stack holds the screen on top of its parent (most recent start first).
        assertEquals("screen", shadowOf(context).nextStartedActivity.action)
        assertEquals("parent", shadowOf(context).nextStartedActivity.action)
    }

    @Test fun knownHostsAreHandledOnlyOnInternalSchemes() {
        val manager = InternalLinkManager()
        // isHandledUri needs both the valrazo.link scheme and a host the manager knows. An unknown
        // host or an https URL gives false.
        assertTrue(manager.isHandledUri(Uri.parse("valrazo.link://product-information?id=1")))
        assertFalse(manager.isHandledUri(Uri.parse("valrazo.link://no-such-host")))
        assertFalse(manager.isHandledUri(Uri.parse("https://cart")))
    }

    @Test fun webLinkBecomesHostOfItsFirstPathSegment() {
        val manager = InternalLinkManager()
        assertEquals(
            "valrazo.link://product-search?query=a",
            manager.normalizeUri(Uri.parse("https://www.app.example/product-search/x?query=a")).toString()
        )
        // A URL with no path maps to the home host.
        assertEquals("valrazo.link://home", manager.normalizeUri(Uri.parse("https://app.example")).toString())
    }

    private class Recorder : AnalyticsLogger() {
        val events = mutableListOf<Pair<AnalyticsLogger.EventName, Bundle?>>()
        override fun logCustomEvent(event: String, params: Bundle?) {}
        override fun logEnumEvent(event: AnalyticsLogger.EventName, params: Bundle?) { events.add(event to params) }
    }

    /**
     * Only the mapper is needed for logging; the repository throws if it is ever called.
     */
    private fun loggingManager() = InternalLinkManager().apply {
        uriEventParser = DeepLinkMapper(ProductIdResolver(ProductQueryUseCase(object : ProductRepository {
            override suspend fun getProduct(id: Int) = error("not used")
            override suspend fun searchProducts(query: String) = error("not used")
            override suspend fun getFilteredProducts(filtered: Boolean) = error("not used")
        })))
    }

    @Test fun deepLinkEventLogsTheDecodedLinkCutTo99Characters() {
        val recorder = Recorder()
        EventTracker.setEventLogger(recorder)
        // 120 percent-encoded characters. Decoded, the link is 25 + 120 = 145 characters.
        val link = Uri.parse("valrazo.link://cart?memo=" + "%EA%B0%80".repeat(120))
        loggingManager().logDeepLinkEvent(link, link, context)
        val (event, bundle) = recorder.events.single()
        assertEquals(AnalyticsLogger.EventName.VIEW_CART, event)
        assertEquals("deeplink", bundle!!.getString("ui_name"))
        // 145 decoded characters are cut to 99. The prefix check shows the decoding happens before
        // the cut, since the encoded form would start with %EA.
        assertEquals(99, bundle.getString("value")!!.length)
        assertTrue(bundle.getString("value")!!.startsWith("valrazo.link://cart?memo=가"))
        EventTracker.setEventLogger(null)
    }

    @Test fun notificationOpenIsLoggedEvenWithoutBrazeLink() {
        val recorder = Recorder()
        EventTracker.setEventLogger(recorder)
        // Only the message id extra is set, and it comes back as the event's item_id.
        val push = Intent().putExtra("message_api_id", "m1")
        // The null link and false flag still produce exactly one notification-open event.
        loggingManager().logNotificationOpen(context, push, null, false)
        val (event, bundle) = recorder.events.single()
        assertEquals(AnalyticsLogger.EventName.VALRAZO_NOTIFICATION_OPEN, event)
        assertEquals("m1", bundle!!.getString("item_id"))
        EventTracker.setEventLogger(null)
    }
}
