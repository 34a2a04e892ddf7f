package app.notice3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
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
        assertTrue(store.shouldShowNotice())
        store.storeConfirmTime(2_000L)
        assertFalse(store.shouldShowNotice())
    }
}
