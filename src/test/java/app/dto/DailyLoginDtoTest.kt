/*
 * Checks daysSince against the stored date string: a span across a leap-year February end gives 2,
 * and the same day gives 0.
 */
package app.dto

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DailyLoginDtoTest {
    @Test fun daysSinceCountsFromStoredDate() {
        val dto = DailyLoginDto("2024-02-28", 3)
        assertEquals(2, dto.daysSince(LocalDate(2024, 3, 1)))
        assertEquals(0, dto.daysSince(LocalDate(2024, 2, 28)))
    }
}
