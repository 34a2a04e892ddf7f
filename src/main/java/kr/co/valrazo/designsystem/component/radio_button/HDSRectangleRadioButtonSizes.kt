package kr.co.valrazo.designsystem.component.radio_button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import selection.RadioButtonSize

/**
 * Holds the chip's fixed dimensions: one height for each RadioButtonSize and padding for the start
 * and end only.
 */
data class HDSRectangleRadioButtonSizes(
    val startPadding: Dp = 12.dp,
    val endPadding: Dp = 12.dp,
    val heightM: Dp = 36.dp,
    val heightL: Dp = 40.dp,
    val heightXL: Dp = 44.dp
) {
    /**
     * The when has no else, so a new size forces a new branch to be added. For example, XL gives
     * 44dp.
     */
    fun heightFor(size: RadioButtonSize): Dp {
        return when (size) {
            selection.RadioButtonSize.M -> heightM
            selection.RadioButtonSize.L -> heightL
            selection.RadioButtonSize.XL -> heightXL
        }
    }

    /**
     * No vertical padding is set, because the height is fixed and the caller centers the text.
     */
    fun contentPadding(): PaddingValues {
        return PaddingValues(start = startPadding, end = endPadding)
    }
}
