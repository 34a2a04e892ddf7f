/*
 * Maps a ComponentSize to the typography token for text-button labels: B3 for S and B14 for M by
 * default, and either can be replaced through the constructor.
 */
package kr.co.valrazo.designsystem.component.button

import app.typography.HDSTypographyToken
import app.typography.TypographyTokens
import component.ComponentSize

data class HDSTextButtonTypographies(
        val typographyTokenS: HDSTypographyToken = TypographyTokens.B3,
        val typographyTokenM: HDSTypographyToken = TypographyTokens.B14
) {
        fun getTypographyToken(size: ComponentSize): HDSTypographyToken {
                return when (size) {
                        ComponentSize.S -> typographyTokenS
                        ComponentSize.M -> typographyTokenM
                }
        }
}
