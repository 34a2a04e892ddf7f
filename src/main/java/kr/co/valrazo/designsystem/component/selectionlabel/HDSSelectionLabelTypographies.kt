/*
 * Picks one of four typography tokens from a label size and weight pair. Each token defaults to
 * the shared set and can be replaced through the constructor.
 */
package kr.co.valrazo.designsystem.component.selectionlabel

import label.LabelSize
import label.LabelWeight
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

data class HDSSelectionLabelTypographies(
    val mediumBold: HDSTypographyToken = TypographyTokens.mediumBold(),
    val mediumNormal: HDSTypographyToken = TypographyTokens.mediumNormal(),
    val smallBold: HDSTypographyToken = TypographyTokens.smallBold(),
    val smallNormal: HDSTypographyToken = TypographyTokens.smallNormal()
) {
    fun typographyFor(style: LabelSize, priority: LabelWeight): HDSTypographyToken {
        // Only the four pairs of M or S with BOLD or NORMAL match. For example, M with NORMAL
        // returns mediumNormal. Any other value reaches the else branch and throws.
        return when {
            style == LabelSize.M && priority == LabelWeight.BOLD -> mediumBold
            style == LabelSize.M && priority == LabelWeight.NORMAL -> mediumNormal
            style == LabelSize.S && priority == LabelWeight.BOLD -> smallBold
            style == LabelSize.S && priority == LabelWeight.NORMAL -> smallNormal
            else -> throw IllegalArgumentException("Invalid style or priority")
        }
    }
}
