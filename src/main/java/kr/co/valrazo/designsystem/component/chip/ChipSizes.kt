/*
 * Holds the dimensions of a chip at each of three sizes and returns the one a chip needs, chosen
 * by its size and, for the start and end paddings, also by its variant. Every value is a
 * constructor property with a default, so a caller overrides only the values it wants to change.
 * Each getter is a single when over the size, and the two horizontal padding getters first branch
 * on whether the variant is Trigger. Equality, hashing and the string form all cover the same
 * twenty-four values.
 */
package kr.co.valrazo.designsystem.component.chip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipVariant

/**
 * All properties are val, so a different set of values needs a new instance. With the defaults,
 * ChipSizes() gives heights of 32, 36 and 44 dp for S, M and L, and 8 dp corners at every size.
 */
public class ChipSizes(
    public val heightS: Dp = 32.dp,
    public val heightM: Dp = 36.dp,
    public val heightL: Dp = 44.dp,
    public val radiusS: Dp = 8.dp,
    public val radiusM: Dp = 8.dp,
    public val radiusL: Dp = 8.dp,
    public val startPaddingS: Dp = 10.dp,
    public val endPaddingS: Dp = 10.dp,
    public val startPaddingTriggerS: Dp = 10.dp,
    public val endPaddingTriggerS: Dp = 6.dp,
    public val contentPaddingS: Dp = 2.dp,
    public val startPaddingM: Dp = 12.dp,
    public val endPaddingM: Dp = 12.dp,
    public val startPaddingTriggerM: Dp = 12.dp,
    public val endPaddingTriggerM: Dp = 8.dp,
    public val contentPaddingM: Dp = 2.dp,
    public val startPaddingL: Dp = 12.dp,
    public val endPaddingL: Dp = 12.dp,
    public val startPaddingTriggerL: Dp = 12.dp,
    public val endPaddingTriggerL: Dp = 8.dp,
    public val contentPaddingL: Dp = 2.dp,
    public val iconSizeS: Dp = 16.dp,
    public val iconSizeM: Dp = 16.dp,
    public val iconSizeL: Dp = 16.dp,
) {
    /**
     * The when has no else branch, so it must name every ChipSize entry. Adding an entry to
     * ChipSize makes this getter and every other getter here fail to compile until each gets a
     * branch for it.
     */
    public fun getHeight(size: ChipSize): Dp = when (size) {
        ChipSize.S -> heightS
        ChipSize.M -> heightM
        ChipSize.L -> heightL
    }

    /**
     * With the defaults every size returns 8 dp. Only a caller passing its own radius values gets
     * a different corner per size.
     */
    public fun getRadius(size: ChipSize): Dp = when (size) {
        ChipSize.S -> radiusS
        ChipSize.M -> radiusM
        ChipSize.L -> radiusL
    }

    // Trigger chips use their own paddings; every other variant uses the regular ones.
    public fun getStartPadding(type: ChipVariant, size: ChipSize): Dp = if (type == ChipVariant.Trigger) {
        when (size) {
            ChipSize.S -> startPaddingTriggerS
            ChipSize.M -> startPaddingTriggerM
            ChipSize.L -> startPaddingTriggerL
        }
    } else {
        when (size) {
            ChipSize.S -> startPaddingS
            ChipSize.M -> startPaddingM
            ChipSize.L -> startPaddingL
        }
    }

    /**
     * With the defaults, a Trigger chip ends with 6 dp at S and 8 dp at M and L, while other
     * variants end with 10, 12 and 12 dp. The default start paddings are equal for both branches,
     * so the Trigger chip differs only on its end side.
     */
    public fun getEndPadding(type: ChipVariant, size: ChipSize): Dp = if (type == ChipVariant.Trigger) {
        when (size) {
            ChipSize.S -> endPaddingTriggerS
            ChipSize.M -> endPaddingTriggerM
            ChipSize.L -> endPaddingTriggerL
        }
    } else {
        when (size) {
            ChipSize.S -> endPaddingS
            ChipSize.M -> endPaddingM
            ChipSize.L -> endPaddingL
        }
    }

    /**
     * Depends only on the size and not on the variant. The default is 2 dp at every size.
     */
    public fun getContentPadding(size: ChipSize): Dp = when (size) {
        ChipSize.S -> contentPaddingS
        ChipSize.M -> contentPaddingM
        ChipSize.L -> contentPaddingL
    }

    /**
     * By default all three sizes return 16 dp, so the icon keeps one size while the chip height
     * grows from S to L.
     */
    public fun getIconSize(size: ChipSize): Dp = when (size) {
        ChipSize.S -> iconSizeS
        ChipSize.M -> iconSizeM
        ChipSize.L -> iconSizeL
    }

    /**
     * Compares by value, so two separately built instances with the same twenty-four values are
     * equal. It returns false at the first property that differs, and false for null or any other
     * type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipSizes) return false
        if (heightS != other.heightS) return false
        if (heightM != other.heightM) return false
        if (heightL != other.heightL) return false
        if (radiusS != other.radiusS) return false
        if (radiusM != other.radiusM) return false
        if (radiusL != other.radiusL) return false
        if (startPaddingS != other.startPaddingS) return false
        if (endPaddingS != other.endPaddingS) return false
        if (startPaddingTriggerS != other.startPaddingTriggerS) return false
        if (endPaddingTriggerS != other.endPaddingTriggerS) return false
        if (contentPaddingS != other.contentPaddingS) return false
        if (startPaddingM != other.startPaddingM) return false
        if (endPaddingM != other.endPaddingM) return false
        if (startPaddingTriggerM != other.startPaddingTriggerM) return false
        if (endPaddingTriggerM != other.endPaddingTriggerM) return false
        if (contentPaddingM != other.contentPaddingM) return false
        if (startPaddingL != other.startPaddingL) return false
        if (endPaddingL != other.endPaddingL) return false
        if (startPaddingTriggerL != other.startPaddingTriggerL) return false
        if (endPaddingTriggerL != other.endPaddingTriggerL) return false
        if (contentPaddingL != other.contentPaddingL) return false
        if (iconSizeS != other.iconSizeS) return false
        if (iconSizeM != other.iconSizeM) return false
        if (iconSizeL != other.iconSizeL) return false
        return true
    }

    /**
     * Folds each property into the result by multiplying by 31 and adding its hash, using the same
     * properties as equals. This way instances that are equal under equals also get equal hashes.
     * Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = heightS.hashCode()
        result = 31 * result + heightM.hashCode()
        result = 31 * result + heightL.hashCode()
        result = 31 * result + radiusS.hashCode()
        result = 31 * result + radiusM.hashCode()
        result = 31 * result + radiusL.hashCode()
        result = 31 * result + startPaddingS.hashCode()
        result = 31 * result + endPaddingS.hashCode()
        result = 31 * result + startPaddingTriggerS.hashCode()
        result = 31 * result + endPaddingTriggerS.hashCode()
        result = 31 * result + contentPaddingS.hashCode()
        result = 31 * result + startPaddingM.hashCode()
        result = 31 * result + endPaddingM.hashCode()
        result = 31 * result + startPaddingTriggerM.hashCode()
        result = 31 * result + endPaddingTriggerM.hashCode()
        result = 31 * result + contentPaddingM.hashCode()
        result = 31 * result + startPaddingL.hashCode()
        result = 31 * result + endPaddingL.hashCode()
        result = 31 * result + startPaddingTriggerL.hashCode()
        result = 31 * result + endPaddingTriggerL.hashCode()
        result = 31 * result + contentPaddingL.hashCode()
        result = 31 * result + iconSizeS.hashCode()
        result = 31 * result + iconSizeM.hashCode()
        result = 31 * result + iconSizeL.hashCode()
        return result
    }

    /**
     * Writes every property as name=value in declaration order, which is the same order equals and
     * hashCode use.
     */
    override fun toString(): String = "HDSChipSizes(" +
            "heightS=$heightS, " +
            "heightM=$heightM, " +
            "heightL=$heightL, " +
            "radiusS=$radiusS, " +
            "radiusM=$radiusM, " +
            "radiusL=$radiusL, " +
            "startPaddingS=$startPaddingS, " +
            "endPaddingS=$endPaddingS, " +
            "startPaddingTriggerS=$startPaddingTriggerS, " +
            "endPaddingTriggerS=$endPaddingTriggerS, " +
            "contentPaddingS=$contentPaddingS, " +
            "startPaddingM=$startPaddingM, " +
            "endPaddingM=$endPaddingM, " +
            "startPaddingTriggerM=$startPaddingTriggerM, " +
            "endPaddingTriggerM=$endPaddingTriggerM, " +
            "contentPaddingM=$contentPaddingM, " +
            "startPaddingL=$startPaddingL, " +
            "endPaddingL=$endPaddingL, " +
            "startPaddingTriggerL=$startPaddingTriggerL, " +
            "endPaddingTriggerL=$endPaddingTriggerL, " +
            "contentPaddingL=$contentPaddingL, " +
            "iconSizeS=$iconSizeS, " +
            "iconSizeM=$iconSizeM, " +
            "iconSizeL=$iconSizeL" +
            ")"
}
