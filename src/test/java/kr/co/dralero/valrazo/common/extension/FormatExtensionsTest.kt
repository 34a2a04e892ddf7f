/*
 * Checks number grouping, the app's link-scheme test and first-line cutting. Both the valrazo and
 * valrazo.link schemes count as internal, an https address does not, and 999 stays without a
 * comma.
 */
package kr.co.dralero.valrazo.common.extension

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormatExtensionsTest {
    @Test fun commaStringGroupsThousands() {
        assertEquals("1,234,567", 1234567.toCommaString())
        assertEquals("999", 999.toCommaString())
    }

    @Test fun internalLinksAreTheAppSchemes() {
        assertTrue("valrazo://product?id=1".isInternalLink())
        assertTrue("valrazo.link://event".isInternalLink())
        assertFalse("https://valrazo.co.kr".isInternalLink())
    }

    @Test fun firstLineStopsAtNewline() {
        assertEquals("a", "a\nb".firstLine())
    }
}
