package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/**
 * Whether the soft keyboard is up: the IME inset at the bottom is taller than zero. The state
 * follows the inset as the keyboard opens and closes.
 */
@Composable
fun isShowingIme(): State<Boolean> {
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isImeVisible)
}
