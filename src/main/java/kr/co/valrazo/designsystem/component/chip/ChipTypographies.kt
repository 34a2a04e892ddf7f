/*
 * Picks the typography token a chip uses for each of its three states. The defaults give Selected
 * the emphasized token and give Enabled and Disabled the regular one. Equality and hashing compare
 * all three tokens by value.
 */
package kr.co.valrazo.designsystem.component.chip

import app.icon.ChipState
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

public class ChipTypographies(
    public val enabledTypography: HDSTypographyToken = TypographyTokens.regular,
    public val selectedTypography: HDSTypographyToken = TypographyTokens.emphasized,
    public val disabledTypography: HDSTypographyToken = TypographyTokens.regular,
) {
    /**
     * The when has no else branch, so a new ChipState entry needs a branch here before this
     * compiles.
     */
    public fun getTypography(state: ChipState): HDSTypographyToken = when (state) {
        ChipState.Enabled -> enabledTypography
        ChipState.Selected -> selectedTypography
        ChipState.Disabled -> disabledTypography
    }

    /**
     * Two instances holding equal tokens for every state compare equal, even when they are
     * separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipTypographies) return false
        if (enabledTypography != other.enabledTypography) return false
        if (selectedTypography != other.selectedTypography) return false
        if (disabledTypography != other.disabledTypography) return false
        return true
    }

    /**
     * Combines the three token hashes with the multiplier 31, in the same order as equals, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = enabledTypography.hashCode()
        result = 31 * result + selectedTypography.hashCode()
        result = 31 * result + disabledTypography.hashCode()
        return result
    }

    override fun toString(): String = "HDSChipTypographies(" +
            "enabledTypography=$enabledTypography, " +
            "selectedTypography=$selectedTypography, " +
            "disabledTypography=$disabledTypography" +
            ")"
}
