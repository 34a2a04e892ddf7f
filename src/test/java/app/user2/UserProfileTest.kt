/*
 * Checks UserProfile's age helpers against the current calendar year: the valid birth-year window,
 * the list of birth years, the target age band, and the age group of a profile with no age.
 */
package app.user2

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserProfileTest {
    /**
     * Read when the test runs, so the expected bounds move with the year.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Test fun validBirthYearsRunFrom100To14YearsAgo() {
        assertTrue(UserProfile.isValidBirthYear(year - 14))
        assertTrue(UserProfile.isValidBirthYear(year - 100))
        assertFalse(UserProfile.isValidBirthYear(year - 13))
        assertFalse(UserProfile.isValidBirthYear(year - 101))
    }

    @Test fun birthYearsAreOldestFirst() {
        val years = UserProfile.birthYears()
        // 87 entries: every year from year - 100 through year - 14 inclusive, 100 - 14 + 1 = 87.
        assertEquals(87, years.size)
        assertEquals((year - 100).toString(), years.first())
        assertEquals((year - 14).toString(), years.last())
    }

    @Test fun targetAgeIsTwentiesToForties() {
        assertTrue(UserProfile.isTargetAge(20))
        assertTrue(UserProfile.isTargetAge(49))
        assertFalse(UserProfile.isTargetAge(19))
        assertFalse(UserProfile.isTargetAge(50))
    }

    @Test fun missingAgeIsGroupedAsZero() {
        // Every optional field is null; a missing age must give age group 0 rather than throw.
        val user = UserProfile("1", null, null, null, null, null, null, false, false, false)
        assertEquals(0, user.ageGroup)
    }
}
