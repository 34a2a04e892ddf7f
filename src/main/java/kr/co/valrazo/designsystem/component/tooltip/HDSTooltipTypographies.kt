/*
 * Picks the tooltip text style for a product size, defaulting to the tooltip typography tokens.
 */
package kr.co.valrazo.designsystem.component.tooltip

import app.model.layout.ProductSize
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

data class HDSTooltipTypographies(
    val small: HDSTypographyToken = TypographyTokens.tooltipSmall(),
    val medium: HDSTypographyToken = TypographyTokens.tooltipMedium(),
) {
    /**
     * There is no else branch, so every ProductSize case must be mapped.
     */
    fun getTypography(size: ProductSize) = when (size) {
        ProductSize.S -> small
        ProductSize.M -> medium
    }
}
