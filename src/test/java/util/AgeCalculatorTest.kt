/*
 * Checks toAgeDecade at a decade boundary: age is current year minus birth year plus one, so year
 * − 19 gives 20.
 */
package util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class AgeCalculatorTest {
    @Test fun birthYearGivesKoreanAgeDecade() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals(20, AgeCalculator.toAgeDecade(year - 19)) // age 20
        assertEquals(10, AgeCalculator.toAgeDecade(year - 18)) // age 19
    }
}
