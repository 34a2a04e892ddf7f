/*
 * Tests EventBenefitPopUpDataStore with an injected clock lambda, so time moves by days without
 * waiting.
 */
package kr.co.dralero.valrazo.data.mypage

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventBenefitPopUpDataStoreTest {
    @Test fun popUpIsAllowedAgainOnlyAfterTheConstraintDays() = runBlocking {
        // Captured by the clock lambda. Changing it moves the store's time.
        var now = 1_000_000_000_000L
        val store = EventBenefitPopUpDataStore(ApplicationProvider.getApplicationContext()) { now }
        // A key never marked as displayed is allowed.
        assertTrue(store.saveEventBenefitPopUpCount("never-shown", 3))

        store.markEventBenefitPopUpDisplayed("u1")
        // Two days after display, with a constraint of 3 days, the popup is not allowed.
        now += TimeUnit.DAYS.toMillis(2)
        assertFalse(store.saveEventBenefitPopUpCount("u1", 3))
        // At three days in total, the popup is allowed again.
        now += TimeUnit.DAYS.toMillis(1)
        assertTrue(store.saveEventBenefitPopUpCount("u1", 3))
    }
}
