/*
 * Checks that OneShot returns its value on the first consume and null on the second.
 */
package base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OneShotTest {

    @Test
    fun valueIsHandedOutOnlyOnce() {
        val shot = OneShot("error")
        assertEquals("error", shot.consume())
        assertNull(shot.consume())
    }
}
