/*
 * findByType maps a known type code to its tone and any other code to ALL, and findByContent
 * matches only the seasonal labels, falling back to ALL otherwise.
 */
package pigment3

import org.junit.Assert.assertEquals
import org.junit.Test

class PigmentToneTest {
    @Test fun unknownTypeIsAll() {
        assertEquals(PigmentTone.FALL_WARM, PigmentTone.findByType(4))
        assertEquals(PigmentTone.ALL, PigmentTone.findByType(42))
    }

    @Test fun onlySeasonalContentsMatch() {
        assertEquals(PigmentTone.SUMMER_COOL, PigmentTone.findByContent("여름쿨톤"))
        assertEquals(PigmentTone.ALL, PigmentTone.findByContent("웜톤"))
    }
}
