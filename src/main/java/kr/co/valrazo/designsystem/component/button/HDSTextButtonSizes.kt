/*
 * Holds default text-button dimensions and resolves each one from a ComponentSize, keeping a
 * separate S and M value per dimension except contentSpacing, which does not depend on size.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ComponentSize

data class HDSTextButtonSizes(
    val heightS: Dp = 20.dp,
    val heightM: Dp = 24.dp,
    val radiusS: Dp = 4.dp,
    val radiusM: Dp = 4.dp,
    val horizontalPaddingS: Dp = 4.dp,
    val horizontalPaddingM: Dp = 4.dp,
    val contentSpacing: Dp = 2.dp,
    val iconSizeS: Dp = 16.dp,
    val iconSizeM: Dp = 20.dp
) {
    /**
     * Example: getHeight(ComponentSize.M) returns 24.dp and getHeight(ComponentSize.S) returns
     * 20.dp.
     */
    fun getHeight(size: ComponentSize): Dp {
        return when(size) {
            ComponentSize.S -> heightS
            ComponentSize.M -> heightM
        }
    }

    /**
     * Both sizes default to 4.dp, so the result differs only if a caller overrides one of them.
     */
    fun getRadius(size: ComponentSize): Dp {
        return when(size) {
            ComponentSize.S -> radiusS
            ComponentSize.M -> radiusM
        }
    }

    fun getHorizontalPadding(size: ComponentSize): Dp {
        return when(size) {
            ComponentSize.S -> horizontalPaddingS
            ComponentSize.M -> horizontalPaddingM
        }
    }

    /**
     * With defaults, S gives a 16.dp icon and M gives 20.dp.
     */
    fun getIconSize(size: ComponentSize): Dp {
        return when(size) {
            ComponentSize.S -> iconSizeS
            ComponentSize.M -> iconSizeM
        }
    }
}
