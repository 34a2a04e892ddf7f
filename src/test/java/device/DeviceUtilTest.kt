/*
 * Checks under Robolectric that DeviceUtil.getDeviceId returns the same id on a second call with
 * the same context, so the first id is kept.
 */
package device

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceUtilTest {

    @Test
    fun deviceIdIsMadeOnceAndKept() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val first = DeviceUtil.getDeviceId(context)
        assertEquals(first, DeviceUtil.getDeviceId(context))
    }
}
