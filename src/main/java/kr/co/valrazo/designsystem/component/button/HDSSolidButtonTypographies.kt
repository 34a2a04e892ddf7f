package kr.co.valrazo.designsystem.component.button

import component.ButtonSize
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

/**
 * By default XS and S share the small typography and M, L and XL share the medium one. Each slot
 * can still be overridden on its own.
 */
data class HDSSolidButtonTypographies(
    val typographyTokenXS: HDSTypographyToken = TypographyTokens.smallTypography(),
    val typographyTokenS: HDSTypographyToken = TypographyTokens.smallTypography(),
    val typographyTokenM: HDSTypographyToken = TypographyTokens.mediumTypography(),
    val typographyTokenL: HDSTypographyToken = TypographyTokens.mediumTypography(),
    val typographyTokenXL: HDSTypographyToken = TypographyTokens.mediumTypography(),
) {
    /**
     * The when is exhaustive with no else branch, so adding a ButtonSize value won't compile
     * until it is mapped here.
     */
    fun getTypographyToken(size: ButtonSize): HDSTypographyToken {
        return when (size) {
            ButtonSize.XS -> typographyTokenXS
            ButtonSize.S -> typographyTokenS
            ButtonSize.M -> typographyTokenM
            ButtonSize.L -> typographyTokenL
            ButtonSize.XL -> typographyTokenXL
        }
    }
}
