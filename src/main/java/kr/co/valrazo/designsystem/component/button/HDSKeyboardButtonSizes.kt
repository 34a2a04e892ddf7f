package kr.co.valrazo.designsystem.component.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size set of the keyboard button, the full-width bar that sits on top of the soft keyboard:
 * a fixed height, and the label inset by horizontalPadding on each side.
 */
@Immutable
data class HDSKeyboardButtonSizes(
    val height: Dp = 52.dp,
    val horizontalPadding: Dp = 20.dp,
)
