package kr.co.dralero.valrazo.presentation.brand.view.compose

import icon.Icon
import icon.IconType
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import model.ViewIntent

class ErrorIntentEmitter(
    private val onViewIntent: (ViewIntent) -> Unit,
    private val errorMessage: String
) : Function1<Throwable, Unit> {
    /**
     * The snackbar shows the message fixed at construction; the Throwable's own message is never
     * used.
     */
    override operator fun invoke(error: Throwable) {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ShowSnackBar(
                errorMessage,
                Icon.Resource(IconType.SearchIntent)
            )
        )
    }
}
