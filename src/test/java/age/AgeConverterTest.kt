/*
 * Checks that ages round down to their decade, 29 to 20 and 9 to 0.
 */
package age

import org.junit.Assert.assertEquals
import org.junit.Test

class AgeConverterTest {
    @Test fun ageFallsInItsDecade() {
        assertEquals(20, AgeConverter.ageGroup(29))
        assertEquals(0, AgeConverter.ageGroup(9))
        assertEquals("30", AgeConverter.ageString(30))
    }
}
