/*
 * Checks DefaultWebDeepLinkPolicy.openDeepLink against an InternalLinkManager wired with one cart
 * policy, a tracker that always reports foreground, and a DeepLinkMapper whose product repository
 * must never be called. The recorder is installed into the global EventTracker when each test
 * instance is created and removed after each test. With logging on, the link must start the cart
 * intent and log exactly one VIEW_CART event carrying the given screen name. With logging off,
 * only the intent is started.
 */
package kr.co.dralero.valrazo.presentation.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.lifecycle.ActivityLifecycleTracker
import data.product.ProductRepository
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.ProductQueryUseCase

/** A link the page navigates to opens its screen; the deep-link event is logged once, with the screen name, only when asked. */
@RunWith(RobolectricTestRunner::class)
class DefaultWebDeepLinkPolicyTest {

    /**
     * A real resumed activity, so the intents it starts can be read from its shadow.
     */
    private val screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Keeps enum events with their bundles and drops custom events, so assertions see only the
     * deep-link event.
     */
    private class Recorder : AnalyticsLogger() {
        val events = mutableListOf<Pair<AnalyticsLogger.EventName, Bundle?>>()
        override fun logCustomEvent(event: String, params: Bundle?) {}
        override fun logEnumEvent(event: AnalyticsLogger.EventName, params: Bundle?) { events.add(event to params) }
    }

    /**
     * Always reports foreground, so the manager starts links at once instead of storing them as
     * pending.
     */
    private class Foreground : ActivityLifecycleTracker {
        override fun addListener(visibilityListener: ActivityLifecycleTracker.VisibilityListener) {}
        override fun removeListener(visibilityListener: ActivityLifecycleTracker.VisibilityListener) {}
        override fun isInForeground(context: Context) = true
        override fun hasForegroundActivity() = true
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Returns a bare intent with action "cart" and no parent screens, so exactly one started
     * intent is expected.
     */
    private class CartPolicy : DeepLinkPolicy {
        override val host = DeepLinkHost.CART
        override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent = Intent("cart")
        override fun getParentIntents(context: Context): List<Intent> = emptyList()
        override fun onLinkOpened(context: Context) {}
    }

    private val manager = InternalLinkManager().apply {
        deepLinkPolicies = setOf(CartPolicy())
        appStatusLifecycleCallbacks = Foreground()
        rootActivityName = "root"
        // Only the mapper's link-to-event mapping is used. Each repository method throws if
        // reached, so a test that looks up a product fails.
        uriEventParser = DeepLinkMapper(ProductIdResolver(ProductQueryUseCase(object : ProductRepository {
            override suspend fun getProduct(id: Int) = error("not used")
            override suspend fun searchProducts(query: String) = error("not used")
            override suspend fun getFilteredProducts(filtered: Boolean) = error("not used")
        })))
    }

    /**
     * JUnit creates a new instance per test, so this initializer installs a fresh recorder before
     * every test body.
     */
    private val recorder = Recorder().also { EventTracker.setEventLogger(it) }

    @After
    fun tearDown() {
        // EventTracker holds the logger globally, so it is reset to keep this recorder out of
        // other test classes.
        EventTracker.setEventLogger(null)
    }

    @Test
    fun `a logged link is logged once with the screen name and opened`() {
        val opened = DefaultWebDeepLinkPolicy()
            .openDeepLink(screen, Uri.parse("valrazo.link://cart"), manager, "event_coupon", true)

        assertTrue(opened)
        assertEquals("cart", shadowOf(screen).nextStartedActivity.action)
        // single() fails if the link was logged zero times or more than once.
        val (event, bundle) = recorder.events.single()
        assertEquals(AnalyticsLogger.EventName.VIEW_CART, event)
        // The screen name passed to openDeepLink is stored under screen_name.
        assertEquals("event_coupon", bundle!!.getString("screen_name"))
    }

    @Test
    fun `without deep-link events the link is only opened`() {
        DefaultWebDeepLinkPolicy().openDeepLink(screen, Uri.parse("valrazo.link://cart"), manager, "event_coupon", false)

        assertEquals("cart", shadowOf(screen).nextStartedActivity.action)
        // false suppresses the event but still starts the link.
        assertTrue(recorder.events.isEmpty())
    }
}
