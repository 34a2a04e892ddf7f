/*
 * Keeps the loading spinner in step with the screen state, showing it in the passed scope while
 * loading and hiding it otherwise, so each call settles the spinner one way or the other.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState

private suspend fun CoroutineScope.LoadingStateCollector(
    loadingState: LoadingSpinnerState,
    coroutineScope: CoroutineScope,
    uiState: State<Any>
) {
    if (uiState.readMyPageScreenState.isLoading) {
        loadingState.show(coroutineScope)
    } else {
        loadingState.hide()
    }
}
