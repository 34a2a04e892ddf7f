package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonSize4

/**
 * Per-size metrics for line buttons, one value per ButtonSize4 step. borderWidth and
 * contentSpacing apply to every size, so they have no getter. Override single entries with copy:
 * copy(heightM = 40.dp) leaves the other sizes unchanged.
 */
data class HDSLineButtonSizes(
    val heightXS: Dp = 24.dp,
    val heightS: Dp = 32.dp,
    val heightM: Dp = 44.dp,
    val heightL: Dp = 48.dp,
    val heightXL: Dp = 52.dp,
    val radiusXS: Dp = 4.dp,
    val radiusS: Dp = 4.dp,
    val radiusM: Dp = 8.dp,
    val radiusL: Dp = 8.dp,
    val radiusXL: Dp = 8.dp,
    val borderWidth: Dp = 1.dp,
    val horizontalPaddingXS: Dp = 8.dp,
    val horizontalPaddingS: Dp = 12.dp,
    val horizontalPaddingM: Dp = 16.dp,
    val horizontalPaddingL: Dp = 18.dp,
    val horizontalPaddingXL: Dp = 20.dp,
    val contentSpacing: Dp = 2.dp,
    val iconSizeXS: Dp = 16.dp,
    val iconSizeS: Dp = 16.dp,
    val iconSizeM: Dp = 20.dp,
    val iconSizeL: Dp = 20.dp,
    val iconSizeXL: Dp = 20.dp,
    val spinnerPaddingXS: Dp = 1.33.dp,
    val spinnerPaddingS: Dp = 1.33.dp,
    val spinnerPaddingM: Dp = 1.67.dp,
    val spinnerPaddingL: Dp = 1.67.dp,
    val spinnerPaddingXL: Dp = 1.67.dp,
    val spinnerStrokeWidthXS: Dp = 1.dp,
    val spinnerStrokeWidthS: Dp = 1.dp,
    val spinnerStrokeWidthM: Dp = 1.25.dp,
    val spinnerStrokeWidthL: Dp = 1.25.dp,
    val spinnerStrokeWidthXL: Dp = 1.25.dp,
) {
    /**
     * This when has no else branch, like every getter here, so adding a ButtonSize4 value stops
     * compilation until each getter maps it.
     */
    fun getHeight(size: ButtonSize4): Dp {
        return when (size) {
            ButtonSize4.XS -> heightXS
            ButtonSize4.S -> heightS
            ButtonSize4.M -> heightM
            ButtonSize4.L -> heightL
            ButtonSize4.XL -> heightXL
        }
    }

    fun getRadius(size: ButtonSize4): Dp {
        return when (size) {
            ButtonSize4.XS -> radiusXS
            ButtonSize4.S -> radiusS
            ButtonSize4.M -> radiusM
            ButtonSize4.L -> radiusL
            ButtonSize4.XL -> radiusXL
        }
    }

    fun getHorizontalPadding(size: ButtonSize4): Dp {
        return when (size) {
            ButtonSize4.XS -> horizontalPaddingXS
            ButtonSize4.S -> horizontalPaddingS
            ButtonSize4.M -> horizontalPaddingM
            ButtonSize4.L -> horizontalPaddingL
            ButtonSize4.XL -> horizontalPaddingXL
        }
    }

    fun getIconSize(size: ButtonSize4): Dp {
        return when (size) {
            ButtonSize4.XS -> iconSizeXS
            ButtonSize4.S -> iconSizeS
            ButtonSize4.M -> iconSizeM
            ButtonSize4.L -> iconSizeL
            ButtonSize4.XL -> iconSizeXL
        }
    }

    /**
     * Spinner padding and stroke width step up only between S and M, the same place where icon
     * size goes from 16.dp to 20.dp.
     */
    fun getSpinnerPadding(size: ButtonSize4): Dp {
        return when (size) {
            ButtonSize4.XS -> spinnerPaddingXS
            ButtonSize4.S -> spinnerPaddingS
            ButtonSize4.M -> spinnerPaddingM
            ButtonSize4.L -> spinnerPaddingL
            ButtonSize4.XL -> spinnerPaddingXL
        }
    }

    fun getSpinnerStrokeWidth(size: ButtonSize4): Dp {
        return when (size) {
            ButtonSize4.XS -> spinnerStrokeWidthXS
            ButtonSize4.S -> spinnerStrokeWidthS
            ButtonSize4.M -> spinnerStrokeWidthM
            ButtonSize4.L -> spinnerStrokeWidthL
            ButtonSize4.XL -> spinnerStrokeWidthXL
        }
    }
}
