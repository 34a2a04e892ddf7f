/*
 * Pins entries of the solid-button colour and size tables. The Disabled state picks the disabled
 * background whatever the priority, while Loading keeps the priority's own background. XS and XL
 * heights are 24dp and 52dp.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.dp
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Test

class HDSButtonTablesTest {
    @Test fun disabledWinsOverPriority() {
        val colors = HDSSolidButtonColors()
        assertEquals(colors.disabledBackgroundColor, colors.backgroundColor(ButtonPriority.Secondary, ButtonState.Disabled))
        assertEquals(colors.primaryBackgroundColor, colors.backgroundColor(ButtonPriority.Primary, ButtonState.Loading))
    }

    @Test fun solidButtonHeightPerSize() {
        val sizes = HDSSolidButtonSizes()
        assertEquals(24.dp, sizes.getHeight(ButtonSize.XS))
        assertEquals(52.dp, sizes.getHeight(ButtonSize.XL))
    }
}
