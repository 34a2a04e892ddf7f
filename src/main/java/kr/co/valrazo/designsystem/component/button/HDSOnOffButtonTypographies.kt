/*
 * Chooses the label's text token for each layout: Bottom uses the small token and Right uses the
 * medium one.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.runtime.Immutable
import component.ButtonContentLayout
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

@Immutable
data class HDSOnOffButtonTypographies(
    val bottomTypography: HDSTypographyToken = TypographyTokens.small(),
    val rightTypography: HDSTypographyToken = TypographyTokens.medium(),
){
    /**
     * The chosen token is turned into a TextStyle by the caller together with the state's text
     * color.
     */
    fun typographyFor(text: ButtonContentLayout): HDSTypographyToken {
        return when (text) {
            is ButtonContentLayout.Bottom -> bottomTypography
            is ButtonContentLayout.Right -> rightTypography
        }
    }
}
