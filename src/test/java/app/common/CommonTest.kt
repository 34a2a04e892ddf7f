/*
 * Checks three helpers. SortOrder is looked up by its server value, and an unknown value gives
 * null. A per-key cache replays the last published value. A date range formatter joins two
 * formatted days with " ~ ".
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CommonTest {
    @Test fun sortOrderFromServerValue() {
        assertEquals(SortOrder.TIME_LEGACY, SortOrder.fromValue("time"))
        assertNull(SortOrder.fromValue("unknown"))
    }

    @Test fun subjectCacheReplaysLatestPublishedValue() {
        val cache = BehaviorSubjectCache<Int, String>()
        cache.publish(1, "a")
        cache.publish(1, "b")
        // The second publish replaces the first; key 2 was never published, so its stream emits
        // nothing.
        cache.get(1).test().assertValue("b")
        cache.get(2).test().assertNoValues()
    }

    @Test fun dateRangeJoinsBothDays() {
        val start = DateFormatter.format(0L, "yyyy.MM.dd")
        val end = DateFormatter.format(86_400_000L * 31, "yyyy.MM.dd")
        assertEquals("$start ~ $end", DateFormatter.formatDateRange(0L, 86_400_000L * 31))
    }
}
