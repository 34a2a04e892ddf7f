/*
 * Checks that OptionalPoliciesDataStore keeps the two popup skip flags apart.
 */
package kr.co.dralero.valrazo.data.mypage

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionalPoliciesDataStoreTest {
    @Test fun skippingOnePopupLeavesTheOtherShown() = runBlocking {
        val store = OptionalPoliciesDataStore(ApplicationProvider.getApplicationContext())
        // Both flags read false before anything is set.
        assertFalse(store.isOptionalPolicyPopupSkipped())

        store.setOptionalPolicyPopupSkipped(true)
        assertTrue(store.isOptionalPolicyPopupSkipped())
        // Setting the optional-policy flag leaves the event-benefit flag false.
        assertFalse(store.isEventBenefitPopupSkipped())
    }
}
