/*
 * Error callback that turns any Throwable into a ShowSnackBar intent with a fixed message and an
 * error icon.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import model.SnackBarIconState
import model.SnackBarLeftIcon
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent

class ErrorIntentEmitter(
    private val onViewIntent: (UiIntent) -> Unit,
    private val errorMessage: String
) : Function1<Throwable, Unit> {
    /**
     * The snack bar content does not depend on the error, so every failure shows the message given
     * at construction.
     */
    override operator fun invoke(error: Throwable) {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ShowSnackBar(
                errorMessage,
                SnackBarLeftIcon.Icon(SnackBarIconState.Error)
            )
        )
    }
}
