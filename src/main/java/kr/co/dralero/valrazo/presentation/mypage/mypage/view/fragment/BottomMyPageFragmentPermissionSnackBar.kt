/*
 * Matches the permission snackbar to the view model's visibility value by showing or dismissing
 * it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.PermissionSnackBarVisibility
import kr.co.valrazo.designsystem.component.snackbar.ErrorSnackBarState

suspend fun syncPermissionSnackBar(
    permissionsSnackBarState: ErrorSnackBarState,
    coroutineScope: CoroutineScope,
    snackBarVisibility: State<PermissionSnackBarVisibility>,
) {
    // The State is read once per call, so this must run again after each visibility change; only
    // show needs the coroutine scope.
    when (snackBarVisibility.value) {
        is PermissionSnackBarVisibility.Shown -> permissionsSnackBarState.show(coroutineScope)
        is PermissionSnackBarVisibility.Hidden -> permissionsSnackBarState.dismiss()
    }
}
