/*
 * Keeps one typography token per button size and returns the one for a given ButtonSize; any size
 * can be overridden in the constructor while the others keep their defaults.
 */
package kr.co.valrazo.designsystem.component.button

import component.ButtonSize
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

data class HDSContainerTextButtonTypographies(
    val typographyTokenXS: HDSTypographyToken = TypographyTokens.typographyXS(),
    val typographyTokenS: HDSTypographyToken = TypographyTokens.typographyS(),
    val typographyTokenM: HDSTypographyToken = TypographyTokens.typographyM(),
    val typographyTokenL: HDSTypographyToken = TypographyTokens.typographyM(),
    val typographyTokenXL: HDSTypographyToken = TypographyTokens.typographyM(),
) {
    fun getTypography(size: ButtonSize): HDSTypographyToken = when (size) {
        ButtonSize.XS -> typographyTokenXS
        ButtonSize.S -> typographyTokenS
        ButtonSize.M -> typographyTokenM
        // L and XL default to the same token as M, so these three sizes share one text style
        // unless overridden.
        ButtonSize.L -> typographyTokenL
        ButtonSize.XL -> typographyTokenXL
    }
}
