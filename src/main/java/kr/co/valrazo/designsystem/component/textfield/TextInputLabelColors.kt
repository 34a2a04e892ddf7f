/*
 * Picks the label title and required-marker colors from an EnabledState, using four colors fixed
 * at construction with palette defaults. Each getter returns its enabled color only for Enabled
 * and its disabled color for any other value; equals, hashCode and toString cover all four colors.
 */
package kr.co.valrazo.designsystem.component.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.palette.TextColors
import inputstate.EnabledState

/**
 * @param titleColor 라벨 Enabled 상태 텍스트색
 * @param disabledTitleColor 라벨 Disabled 상태 텍스트색
 * @param requirementColor 라벨 필수 Enabled 상태 텍스트색
 * @param disabledRequirementColor 라벨 필수 Disabled 상태 텍스트색
 */
class TextInputLabelColors(
    private val titleColor: Color = TextColors.textColor,
    private val disabledTitleColor: Color = TextColors.disabledColor,
    private val requirementColor: Color = TextColors.errorColor,
    private val disabledRequirementColor: Color = TextColors.disabledColor,
) {
    @Composable
    internal fun getTitleColor(
        state: EnabledState
    ): Color {
        return when (state) {
            EnabledState.Enabled -> titleColor
            else -> disabledTitleColor
        }
    }

    /**
     * The required marker defaults to the error palette color when Enabled and to the disabled
     * color for any other state.
     */
    @Composable
    internal fun getRequirementColor(
        state: EnabledState
    ): Color {
        return when (state) {
            EnabledState.Enabled -> requirementColor
            else -> disabledRequirementColor
        }
    }

    /**
     * Value equality over the four colors; any other type, null included, is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextInputLabelColors) return false

        if (titleColor != other.titleColor) return false
        if (disabledTitleColor != other.disabledTitleColor) return false
        if (requirementColor != other.requirementColor) return false
        if (disabledRequirementColor != other.disabledRequirementColor) return false

        return true
    }

    /**
     * Folds the four colors in equals order with the multiply-by-31 step, so equal instances hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = titleColor.hashCode()
        result = 31 * result + disabledTitleColor.hashCode()
        result = 31 * result + requirementColor.hashCode()
        result = 31 * result + disabledRequirementColor.hashCode()
        return result
    }

    /**
     * Prints the four colors in declaration order as name=value pairs.
     */
    override fun toString(): String {
        return "HDSTextInputLabelColors(" +
            "titleColor=$titleColor, " +
            "disabledTitleColor=$disabledTitleColor, " +
            "requirementColor=$requirementColor, " +
            "disabledRequirementColor=$disabledRequirementColor" +
            ")"
    }
}
