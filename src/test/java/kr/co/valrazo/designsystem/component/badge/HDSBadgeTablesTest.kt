/*
 * Checks single entries of the badge lookup tables: capsule padding by size, the dot shape's zero
 * padding and missing typography, and which colour a light badge colour uses for its text.
 */
package kr.co.valrazo.designsystem.component.badge

import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HDSBadgeTablesTest {
    @Test fun capsulePaddingDependsOnSize() {
        val sizes = HDSBadgeSizes()
        // S maps to 4dp and M to 8dp, so the capsule's padding doubles from S to M.
        assertEquals(4.dp, sizes.paddingFor(BadgeShape.CAPSULE, BadgeSize.S))
        assertEquals(8.dp, sizes.paddingFor(BadgeShape.CAPSULE, BadgeSize.M))
        assertEquals(0.dp, sizes.paddingFor(BadgeShape.DOT, BadgeSize.XS))
    }

    @Test fun dotHasNoTypography() {
        assertNull(HDSBadgeTypographies().typographyFor(BadgeShape.DOT, BadgeSize.XS))
    }

    @Test fun lightColourPairsPaleContainerWithDeepText() {
        val colors = HDSBadgeColors()
        assertEquals(colors.deepMintContainerColor, colors.textColor(BadgeColor.LIGHT_MINT))
    }
}
