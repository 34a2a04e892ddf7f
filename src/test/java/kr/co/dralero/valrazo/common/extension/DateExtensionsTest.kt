/*
 * Checks DateExtensions' conversions between ISO text, epoch milliseconds and local date-times.
 * Each test runs with the JVM's default zone set to Seoul, so text without an offset reads the
 * same on any machine.
 */
package kr.co.dralero.valrazo.common.extension

import java.util.TimeZone as JavaTimeZone
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class DateExtensionsTest {
    /**
     * The zone is saved here and restored after each test, so Seoul does not leak into later tests
     * in the same JVM.
     */
    private lateinit var savedZone: JavaTimeZone

    @Before fun setUp() {
        savedZone = JavaTimeZone.getDefault()
        JavaTimeZone.setDefault(JavaTimeZone.getTimeZone("Asia/Seoul"))
    }

    @After fun tearDown() = JavaTimeZone.setDefault(savedZone)

    @Test fun offsetDateTimeUsesItsOwnOffset() {
        // The trailing Z fixes UTC and overrides the Seoul default: 22:13:20Z that day is
        // 1,700,000,000,000 ms.
        assertEquals(1_700_000_000_000L, DateExtensions.toEpochMillis("2023-11-14T22:13:20Z"))
    }

    @Test fun dateTimeWithoutOffsetIsReadInDeviceZone() {
        // 09:00 in Seoul is midnight UTC.
        assertEquals(1_704_067_200_000L, DateExtensions.toEpochMillis("2024-01-01T09:00:00"))
    }

    @Test fun unreadableDateGivesZero() {
        // Text that cannot be read gives 0 instead of throwing.
        assertEquals(0L, DateExtensions.toEpochMillis("yesterday"))
    }

    @Test fun elapsedDaysCountsCalendarDays() {
        val zone = TimeZone.currentSystemDefault()
        // Going back fifteen days in the same zone must count as exactly 15.
        val fifteenDaysAgo = Clock.System.now().minus(15, DateTimeUnit.DAY, zone).toLocalDateTime(zone)
        assertEquals(15, DateExtensions.elapsedDays(fifteenDaysAgo))
    }

    @Test fun fromEpochMillisConvertsInGivenZone() {
        val dateTime = DateExtensions.fromEpochMillis(1_704_067_200_000L, TimeZone.of("Asia/Seoul"))
        assertEquals(1_704_067_200_000L, dateTime.toInstant(TimeZone.of("Asia/Seoul")).toEpochMilliseconds())
        assertEquals(9, dateTime.hour)
    }
}
