/*
 * Shows or hides the loading spinner to match the isLoading flag of the shopping state.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel.MyShoppingState

suspend fun LoadingStateUpdater(
    coroutineScope: CoroutineScope,
    loadingState: LoadingSpinnerState,
    myShoppingState: State<MyShoppingState>
) {
    // The flag is read only once, at call time, so the spinner follows later state changes only if
    // this function runs again; show needs the coroutine scope, while hide takes nothing.
    if (myShoppingState.value.isLoading) {
        loadingState.show(coroutineScope)
    } else {
        loadingState.hide()
    }
}
