/*
 * Checks that MyPageDataStore's visit time starts at 0, becomes positive once saved, and leaves
 * the review request time untouched.
 */
package kr.co.dralero.valrazo.data.mypage

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyPageDataStoreVisitTest {
    @Test fun visitTimeIsZeroUntilSavedAndIndependentOfTheReviewRequestTime() = runBlocking {
        val store = MyPageDataStore(ApplicationProvider.getApplicationContext())
        // With nothing stored, the first emitted value is 0.
        assertEquals(0L, store.lastVisitedMillis().first())

        store.saveVisitedTime()
        assertTrue(store.lastVisitedMillis().first() > 0L)
        // The request time stays 0, so saving the visit time writes a different key.
        assertEquals(0L, store.requestTimeFlow.first())
    }
}
