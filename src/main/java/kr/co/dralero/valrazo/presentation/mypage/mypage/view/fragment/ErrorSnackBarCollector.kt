/*
 * Shows the error snack bar in the passed scope when the current screen state reports an error;
 * this code has no branch that hides it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kr.co.valrazo.designsystem.component.snackbar.ErrorSnackBarState

private suspend fun CoroutineScope.ErrorSnackBarCollector(
    errorSnackBarState: ErrorSnackBarState,
    coroutineScope: CoroutineScope,
    uiState: State<Any>
) {
    if (uiState.readMyPageScreenState.isError) {
        errorSnackBarState.show(coroutineScope)
    }
}
