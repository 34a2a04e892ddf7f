/*
 * Holds the typography tokens for the title component and picks the title style by garment size.
 * There is one token per size S, M and L, plus one for sub-text. Each token comes from
 * TypographyTokens by default and can be replaced through the constructor.
 */
package kr.co.valrazo.designsystem.component.title

import app.model.size.GarmentSize
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

data class HDSTitleTypographies(
    private val titleTypographyTokenS: HDSTypographyToken = TypographyTokens.titleSmall(),
    private val titleTypographyTokenM: HDSTypographyToken = TypographyTokens.titleMedium(),
    private val titleTypographyTokenL: HDSTypographyToken = TypographyTokens.titleLarge(),
    val subTextTypographyToken: HDSTypographyToken = TypographyTokens.subText(),
) {
    /**
     * The when has no else branch, so it must cover every GarmentSize. Each of S, M and L returns
     * its own token.
     */
    fun typographyTokenFor(titleSize: GarmentSize): HDSTypographyToken =
        when (titleSize) {
            GarmentSize.S -> titleTypographyTokenS
            GarmentSize.M -> titleTypographyTokenM
            GarmentSize.L -> titleTypographyTokenL
        }
}
