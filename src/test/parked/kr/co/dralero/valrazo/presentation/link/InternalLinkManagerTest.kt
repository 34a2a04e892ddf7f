package kr.co.dralero.valrazo.presentation.link

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.ActivityLifecycleTracker
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy
import navigation.InternalRequestIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InternalLinkManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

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
        var opened = 0
        override val host = DeepLinkHost.CART
        override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent =
            Intent("screen").putExtra("id", uri.getQueryParameter("id"))
        override fun getParentIntents(context: Context): List<Intent> = listOf(Intent("parent"))
        override fun onLinkOpened(context: Context) { opened++ }
    }

    private fun manager(foreground: Boolean, policy: DeepLinkPolicy) = InternalLinkManager().apply {
        deepLinkPolicies = setOf(policy)
        appStatusLifecycleCallbacks = Foreground(foreground)
        rootActivityName = "root"
        internalRequestIntent = object : InternalRequestIntentFactory {
            override fun createIntent(context: Context, uri: String, callerPackage: String?) =
                Intent("request").putExtra("uri", uri).putExtra("caller", callerPackage)
        }
    }

    @Test fun hostIsRoutedToItsPolicyScreen() {
        val policy = CartPolicy()
        val opened = manager(true, policy).handleUri(context, LinkChannel.INTERNAL, Uri.parse("valrazo://cart?id=7"))
        assertTrue(opened)
        val started = shadowOf(context).nextStartedActivity
        assertEquals("screen", started.action)
        assertEquals("7", started.getStringExtra("id"))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        assertEquals(1, policy.opened)
    }

    @Test fun requestSchemeOpensInternalRequestScreen() {
        val opened = manager(true, CartPolicy())
            .handleUri(context, LinkChannel.DEEPLINK, Uri.parse("request://coupon-download?id=3"), callerPackage = "pkg")
        assertFalse(opened)
        val started = shadowOf(context).nextStartedActivity
        assertEquals("request", started.action)
        assertEquals("request://coupon-download?id=3", started.getStringExtra("uri"))
        assertEquals("pkg", started.getStringExtra("caller"))
    }

    @Test fun otherSchemeOpensNothing() {
        val opened = manager(true, CartPolicy()).handleUri(context, LinkChannel.INTERNAL, Uri.parse("https://shop.example/cart"))
        assertFalse(opened)
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test fun backgroundLinkIsKeptUntilFlushed() {
        val policy = CartPolicy()
        val manager = manager(false, policy)
        assertFalse(manager.handleUri(context, LinkChannel.PUSH, Uri.parse("valrazo://cart?id=9")))
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(0, policy.opened)
        manager.flushPendingIntent(context)
        // The stored stack starts parent first, then the screen.
        val first = shadowOf(context).nextStartedActivity
        assertEquals("parent", first.action)
    }

    @Test fun knownHostsAreHandledOnlyOnInternalSchemes() {
        val manager = InternalLinkManager()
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
        assertEquals("valrazo.link://home", manager.normalizeUri(Uri.parse("https://app.example")).toString())
    }
}
