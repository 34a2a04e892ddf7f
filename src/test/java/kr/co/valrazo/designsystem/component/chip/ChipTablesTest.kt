/*
 * Checks chip table entries. Selected maps to emphasized typography and Disabled to regular. A 3D
 * icon on an enabled Line chip gets no tint, which is null.
 */
package kr.co.valrazo.designsystem.component.chip

import app.icon.ChipState
import app.typography.TypographyTokens
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChipTablesTest {
    @Test fun onlySelectedUsesEmphasizedTypography() {
        val typographies = ChipTypographies()
        assertEquals(TypographyTokens.emphasized, typographies.getTypography(ChipState.Selected))
        assertEquals(TypographyTokens.regular, typographies.getTypography(ChipState.Disabled))
    }

    @Test fun threeDimensionalIconsStayUntinted() {
        assertNull(ChipColors().getIconTintColor(app.icon.ChipStyle.Line, ChipState.Enabled, HdsIcon.Icon3D.Man3D))
    }
}
