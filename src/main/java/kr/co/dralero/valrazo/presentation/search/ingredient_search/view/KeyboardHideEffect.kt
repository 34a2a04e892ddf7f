package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * A null controller makes this a no-op; both values are read once per call, not observed.
 */
suspend fun CoroutineScope.KeyboardHideEffect(
    keyboard: SoftwareKeyboardController?,
    firstVisible: State<Int>,
    firstVisibleOffset: State<Int>
) {
    // Hide the keyboard once the list has been scrolled away from the top
    if (firstVisible.value > 0 || firstVisibleOffset.value > 0) {
        keyboard?.hide()
    }
}
