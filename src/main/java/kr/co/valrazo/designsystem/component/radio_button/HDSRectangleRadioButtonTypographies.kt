package kr.co.valrazo.designsystem.component.radio_button

import selection.RadioButtonState
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

/**
 * Picks the label typography from the selection state: bold b6 when selected and plain b6 when
 * unselected.
 */
data class HDSRectangleRadioButtonTypographies(
    val selectedTypography: HDSTypographyToken = TypographyTokens.b6_bold,
    val unselectedTypography: HDSTypographyToken = TypographyTokens.b6
) {
    /**
     * The when covers both states with no else branch.
     */
    fun typographyFor(state: RadioButtonState): HDSTypographyToken {
        return when (state) {
            RadioButtonState.SELECTED -> selectedTypography
            RadioButtonState.UNSELECTED -> unselectedTypography
        }
    }
}
