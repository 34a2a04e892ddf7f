/*
 * Holds the size-dependent dimensions of a solid button (height, corner radius, horizontal
 * padding, icon size, spinner padding and spinner stroke width), with one field for each
 * ButtonSize value plus a single contentSpacing that does not vary by size. Each getter turns a
 * ButtonSize into the matching field through an exhaustive when, so callers pass only the size and
 * never name a field. Every field is an immutable val with a default, so a data-class copy can
 * override chosen sizes without touching the rest.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonSize

/**
 * Defaults grow with size: height runs 24, 32, 44, 48 and 52 dp from XS to XL, while spinner
 * values use fractional dp such as 1.33f. contentSpacing has no getter and is read directly.
 */
data class HDSSolidButtonSizes(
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
    val spinnerPaddingXS: Dp = 1.33f.dp,
    val spinnerPaddingS: Dp = 1.33f.dp,
    val spinnerPaddingM: Dp = 1.67f.dp,
    val spinnerPaddingL: Dp = 1.67f.dp,
    val spinnerPaddingXL: Dp = 1.67f.dp,
    val spinnerStrokeWidthXS: Dp = 1.dp,
    val spinnerStrokeWidthS: Dp = 1.dp,
    val spinnerStrokeWidthM: Dp = 1.25f.dp,
    val spinnerStrokeWidthL: Dp = 1.25f.dp,
    val spinnerStrokeWidthXL: Dp = 1.25f.dp,
) {
    /**
     * The when has no else branch, so it must cover every ButtonSize value. A new size won't
     * compile until every getter in this class maps it.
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
     * Example: getHorizontalPadding(ButtonSize.L) returns horizontalPaddingL, which is 18 dp
     * unless the caller overrides it.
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
     * By default M, L and XL all give 20 dp, so only XS and S produce the smaller 16 dp icon.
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
     * By default only XS and S use a 4 dp radius, and M, L and XL share 8 dp.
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
     * Spinner padding and stroke width follow the same two-step split by default: XS and S take
     * 1.33 and 1 dp, and M through XL take 1.67 and 1.25 dp.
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
