package kr.co.valrazo.designsystem.component.loadingspinner

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Whether LoadingSpinner / ContentLoadingSpinner is showing. Callers remember one instance and call
 * show() and hide(); the spinner fades in and out as isVisible() changes.
 */
@Stable
class LoadingSpinnerState {
    private var visible by mutableStateOf(false)

    fun isVisible(): Boolean = visible

    /**
     * Shows the spinner. Given a scope, the change is made from that scope's coroutine, so a caller
     * off the main thread (a callback of a web view or a flow) can show it too.
     */
    fun show(coroutineScope: CoroutineScope? = null) {
        if (coroutineScope == null) {
            visible = true
        } else {
            coroutineScope.launch { visible = true }
        }
    }

    fun hide() {
        visible = false
    }
}
