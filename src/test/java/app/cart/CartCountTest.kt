/*
 * Checks the cart badge text: zero or negative counts give no badge, counts up to 99 show the
 * number, and anything above shows "99+". fromEntity pairs the raw count with its badge.
 */
package app.cart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import shop.entity.CartCountEntity

class CartCountTest {
    @Test fun noBadgeForZeroOrLess() {
        assertNull(CartCount.formatBadge(0))
        assertNull(CartCount.formatBadge(-3))
    }

    @Test fun badgeIsCappedAbove99() {
        assertEquals("99+", CartCount.formatBadge(100))
        assertEquals("99", CartCount.formatBadge(99))
    }

    @Test fun fromEntityKeepsCountAndFormatsBadge() {
        assertEquals(CartCount(7, "7"), CartCount.fromEntity(CartCountEntity(7)))
    }
}
