package kr.co.valrazo.designsystem.component.button

import component.ButtonSize2
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

/**
 * As a data class, copy(typographyTokenL = ...) changes one size and keeps the other defaults.
 */
data class HDSContainerTextButtonTypographies(
    val typographyTokenXS: HDSTypographyToken = TypographyTokens.typographyXS(),
    val typographyTokenS: HDSTypographyToken = TypographyTokens.typographyS(),
    val typographyTokenM: HDSTypographyToken = TypographyTokens.typographyM(),
    val typographyTokenL: HDSTypographyToken = TypographyTokens.typographyM(),
    val typographyTokenXL: HDSTypographyToken = TypographyTokens.typographyM(),
) {
    /**
     * By default L and XL reuse typographyM, so their text matches M unless overridden.
     */
    fun getTypography(size: ButtonSize2): HDSTypographyToken = when (size) {
        ButtonSize2.XS -> typographyTokenXS
        ButtonSize2.S -> typographyTokenS
        ButtonSize2.M -> typographyTokenM
        ButtonSize2.L -> typographyTokenL
        ButtonSize2.XL -> typographyTokenXL
    }
}
