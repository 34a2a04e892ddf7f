/*
 * Runs PushNotifier under Robolectric with a private preferences file to check how push payloads
 * become links. buildDeepLink uses the type as the host of the app's link scheme and the params
 * string as the query, leaving no query when params is empty, and isPushAllowed accepts only hosts
 * the app knows.
 */
package app.fcm

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushNotifierTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifier = PushNotifier(context, context.getSharedPreferences("push", Context.MODE_PRIVATE))

    @Test fun deepLinkIsTypeAsHostWithParamsAsQuery() {
        assertEquals("valrazo.link://product-information?id=3&tab=review",
            notifier.buildDeepLink("product-information", "id=3&tab=review").toString())
        assertEquals("valrazo.link://home", notifier.buildDeepLink("home", "").toString())
    }

    @Test fun onlyKnownHostsArePosted() {
        assertTrue(notifier.isPushAllowed(Uri.parse("valrazo.link://cart")))
        assertFalse(notifier.isPushAllowed(Uri.parse("valrazo.link://no-such-host")))
    }
}
