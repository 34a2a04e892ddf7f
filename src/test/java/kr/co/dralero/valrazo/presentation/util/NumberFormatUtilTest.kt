/*
 * Checks NumberFormatUtil.format's output for a whole amount and a fraction.
 */
package kr.co.dralero.valrazo.presentation.util

import org.junit.Assert.assertEquals
import org.junit.Test

class NumberFormatUtilTest {

    @Test
    fun wholeAmountsDropTheFractionAndGroupThousands() {
        assertEquals("1,000", NumberFormatUtil.format(1000.0))
    }

    @Test
    fun fractionsKeepOnlySignificantDecimals() {
        // Trailing zeros are dropped: 0.250 prints as 0.25.
        assertEquals("0.25", NumberFormatUtil.format(0.250))
    }
}
