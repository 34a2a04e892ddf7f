/*
 * Exercises two stores backed by the Robolectric SharedPreferences file "notice-test".
 * NoticeConfirmStore compares a cached confirm time with the stored confirm time to decide whether
 * a notice shows. EventConfirmTimeStore persists a last confirm time that any new instance reads
 * back.
 */
package app.notice3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeConfirmStoreTest {
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("notice-test", Context.MODE_PRIVATE)

    @Test fun noticeShowsOnlyWhileConfirmedTimeIsOlder() {
        val store = NoticeConfirmStore(preferences)
        store.setCachedConfirmTime(2_000L)
        store.storeConfirmTime(1_000L)
        // Cached 2000 against stored 1000: the stored time is older, so the notice shows; storing
        // 2000 makes the times equal, and equality already hides it.
        assertTrue(store.shouldShowNotice())
        store.storeConfirmTime(2_000L)
        assertFalse(store.shouldShowNotice())
    }

    // The event screens count every event newer than this time as unseen: 0 until a confirm is stored.
    @Test fun eventConfirmTimeIsZeroUntilStoredThenTheStoredTime() {
        assertEquals(0L, EventConfirmTimeStore(preferences).get())
        EventConfirmTimeStore(preferences).setLastConfirmTime(1_000L)
        // Each line uses a fresh store, so the 1000 read back must come from the preferences file
        // rather than from instance state.
        assertEquals(1_000L, EventConfirmTimeStore(preferences).get())
    }
}
