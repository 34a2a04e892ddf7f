/*
 * Checks that DealEventActivity.IntentFactory.createIntent targets the activity and stores its
 * three arguments under the extras keys id, sharerId and isPreview.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DealEventIntentFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun intentOpensTheDealEventScreenWithTheExtrasItReads() {
        val intent = DealEventActivity.IntentFactory().createIntent(context, 12, 5, true)

        assertEquals(DealEventActivity::class.java.name, intent.component?.className)
        // The expected values differ from the read defaults, 0 and false, so a missing extra
        // cannot pass by accident.
        assertEquals(12, intent.getIntExtra("id", 0))
        assertEquals(5, intent.getIntExtra("sharerId", 0))
        assertTrue(intent.getBooleanExtra("isPreview", false))
    }
}
