/*
 * Robolectric test that AuthBridge.closeAuth finishes the bridge's activity. The interface is
 * implemented with nothing but its activity, and idling the main looper runs the work posted to
 * the UI thread before isFinishing is read.
 */
package auth.javascript

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthBridgeTest {
    @Test fun closeAuthFinishesTheActivityOnTheUiThread() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = object : AuthBridge {
            override val activity: Activity get() = host
        }
        bridge.closeAuth()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.isFinishing)
    }
}
