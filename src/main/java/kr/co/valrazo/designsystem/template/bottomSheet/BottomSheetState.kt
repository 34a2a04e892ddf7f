package kr.co.valrazo.designsystem.template.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Whether a BottomSheet / HDSBottomSheet should be showing. Screens call show() and hide(); the
 * sheet animates in or out when isVisible changes, and a swipe or scrim tap calls hide().
 */
@Stable
class BottomSheetState(initialVisible: Boolean = false) {
    var isVisible by mutableStateOf(initialVisible)
        private set

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}

/**
 * A BottomSheetState kept across recompositions, starting hidden.
 */
@Composable
fun rememberBottomSheetState(): BottomSheetState = remember { BottomSheetState() }
