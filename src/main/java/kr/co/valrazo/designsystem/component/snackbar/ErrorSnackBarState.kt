package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Whether an HDSSnackBar is showing. show() puts it up for [durationMillis] and then hides it;
 * a second show() while it is up starts the time again. dismiss() takes it down at once.
 */
@Stable
class ErrorSnackBarState(private val durationMillis: Long = 3000L) {
    var isShowing by mutableStateOf(false)
        private set

    private var hideJob: Job? = null

    fun show(coroutineScope: CoroutineScope) {
        hideJob?.cancel()
        isShowing = true
        hideJob = coroutineScope.launch {
            delay(durationMillis)
            isShowing = false
        }
    }

    fun dismiss() {
        hideJob?.cancel()
        hideJob = null
        isShowing = false
    }
}

/**
 * An ErrorSnackBarState kept across recompositions.
 */
@Composable
fun rememberErrorSnackBarState(): ErrorSnackBarState = remember { ErrorSnackBarState() }
