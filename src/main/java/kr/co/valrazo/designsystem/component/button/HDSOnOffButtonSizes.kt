/*
 * Holds the on/off button's dimensions for each layout. Each lookup maps the Bottom or Right
 * variant to its own field through an exhaustive when expression.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonContentLayout

@Immutable
data class HDSOnOffButtonSizes(
    val bottomRadius: Dp = 8.dp,
    val rightRadius: Dp = 0.dp,
    val bottomHeight : Dp = 52.dp,
    val rightHeight : Dp = 44.dp,
    val bottomIconSize : Dp = 24.dp,
    val rightIconSize : Dp = 24.dp,
) {
    fun iconSizeFor(text: ButtonContentLayout): Dp {
        return when (text) {
            is ButtonContentLayout.Bottom -> bottomIconSize
            is ButtonContentLayout.Right -> rightIconSize
        }
    }

    /**
     * For Bottom, the caller applies this value to both width and height, so it also sets the
     * button's width.
     */
    fun heightFor(text: ButtonContentLayout): Dp {
        return when (text) {
            is ButtonContentLayout.Bottom -> bottomHeight
            is ButtonContentLayout.Right -> rightHeight
        }
    }
    /**
     * The Right default of 0 dp gives square corners, while Bottom defaults to 8 dp rounding.
     */
    fun radiusFor(text: ButtonContentLayout): Dp {
        return when (text) {
            is ButtonContentLayout.Bottom -> bottomRadius
            is ButtonContentLayout.Right -> rightRadius
        }
    }
}
