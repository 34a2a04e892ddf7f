/*
 * Holds every size-dependent dimension of a line button as flat Dp fields and converts a
 * ButtonSize into the matching value. Six getters do this, each a plain when over the five
 * ButtonSize values. Nothing is computed or cached, so every call simply reads a constructor
 * field.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonSize

/**
 * Per-size metrics for line buttons, one value per ButtonSize step. borderWidth and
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
     * This when has no else branch, like every getter here, so adding a ButtonSize value stops
     * compilation until each getter maps it.
     */
    fun getHeight(size: ButtonSize): Dp {
        return when (size) {
            ButtonSize.XS -> heightXS
            ButtonSize.S -> heightS
            ButtonSize.M -> heightM
            ButtonSize.L -> heightL
            ButtonSize.XL -> heightXL
        }
    }

    /**
     * Radius is 4.dp for XS and S and 8.dp from M up, so with defaults getRadius(ButtonSize.S)
     * returns 4.dp and getRadius(ButtonSize.M) returns 8.dp.
     */
    fun getRadius(size: ButtonSize): Dp {
        return when (size) {
            ButtonSize.XS -> radiusXS
            ButtonSize.S -> radiusS
            ButtonSize.M -> radiusM
            ButtonSize.L -> radiusL
            ButtonSize.XL -> radiusXL
        }
    }

    /**
     * Padding grows at every step (8, 12, 16, 18 and 20.dp), so the default for ButtonSize.XL is
     * 20.dp.
     */
    fun getHorizontalPadding(size: ButtonSize): Dp {
        return when (size) {
            ButtonSize.XS -> horizontalPaddingXS
            ButtonSize.S -> horizontalPaddingS
            ButtonSize.M -> horizontalPaddingM
            ButtonSize.L -> horizontalPaddingL
            ButtonSize.XL -> horizontalPaddingXL
        }
    }

    /**
     * Icons are 16.dp for XS and S and 20.dp from M up, so unlike height, icon size stays the same
     * across M, L and XL.
     */
    fun getIconSize(size: ButtonSize): Dp {
        return when (size) {
            ButtonSize.XS -> iconSizeXS
            ButtonSize.S -> iconSizeS
            ButtonSize.M -> iconSizeM
            ButtonSize.L -> iconSizeL
            ButtonSize.XL -> iconSizeXL
        }
    }

    /**
     * Spinner padding uses fractional values: 1.33.dp for XS and S, 1.67.dp otherwise. Dp holds a
     * float, so no rounding happens here.
     */
    fun getSpinnerPadding(size: ButtonSize): Dp {
        return when (size) {
            ButtonSize.XS -> spinnerPaddingXS
            ButtonSize.S -> spinnerPaddingS
            ButtonSize.M -> spinnerPaddingM
            ButtonSize.L -> spinnerPaddingL
            ButtonSize.XL -> spinnerPaddingXL
        }
    }

    /**
     * Follows the same XS/S versus M/L/XL split as spinner padding: 1.dp for the two small sizes,
     * 1.25.dp for the rest.
     */
    fun getSpinnerStrokeWidth(size: ButtonSize): Dp {
        return when (size) {
            ButtonSize.XS -> spinnerStrokeWidthXS
            ButtonSize.S -> spinnerStrokeWidthS
            ButtonSize.M -> spinnerStrokeWidthM
            ButtonSize.L -> spinnerStrokeWidthL
            ButtonSize.XL -> spinnerStrokeWidthXL
        }
    }
}
