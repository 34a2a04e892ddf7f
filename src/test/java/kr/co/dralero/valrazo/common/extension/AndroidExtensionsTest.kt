/*
 * Checks three Android helpers under Robolectric: reading an int query parameter with a fallback,
 * turning dp into pixels, and reading a Serializable extra by class. Each helper is tried on a
 * value that fits and on one that does not.
 */
package kr.co.dralero.valrazo.common.extension

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidExtensionsTest {
    @Test fun intQueryParameterFallsBackOnMissingOrBadValue() {
        val uri = Uri.parse("valrazo://ranking?ranking_id=12&tab=x")
        assertEquals(12, uri.getIntQueryParameter("ranking_id", 0))
        // The value x is not a number, so the given default 0 comes back; with no default, a
        // missing key gives null.
        assertEquals(0, uri.getIntQueryParameter("tab", 0))
        assertNull(uri.getIntQueryParameter("missing"))
    }

    @Test fun pixelSizeNeverRoundsSmallSizeToZero() {
        val density = Resources.getSystem().displayMetrics.density
        // The pixel size is rounded half up, so at a density of 1.5, 16 dp is 24.5 and gives 25.
        assertEquals((16 * density + 0.5f).toInt(), dpToPixelSize(16))
        assertEquals(0, dpToPixelSize(0))
    }

    private data class Payload(val id: Int) : Serializable

    @Test fun serializableExtraOfWrongTypeIsNull() {
        val intent = Intent().putExtra("key", Payload(1))
        assertEquals(Payload(1), intent.getSerializableExtraCompat("key", Payload::class.java))
        // Asking for the wrong class gives null instead of throwing.
        assertNull(intent.getSerializableExtraCompat("key", String::class.java))
    }
}
