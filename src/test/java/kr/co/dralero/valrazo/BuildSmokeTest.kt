/*
 * Loads the app context under Robolectric and checks that app_name reads ValraZo, which fails if
 * that string cannot be resolved from the packaged resource table.
 */
package kr.co.dralero.valrazo

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test fun resourceTableLoads() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("ValraZo", context.getString(R.string.app_name))
    }
}
