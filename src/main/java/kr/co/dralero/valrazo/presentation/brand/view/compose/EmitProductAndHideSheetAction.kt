/*
 * Action for a product's "more" button that sends ClickMoreProductButton with the bound product
 * and then hides the bottom sheet.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import app.bridge.UiIntent
import app.review2.Product

class EmitProductAndHideSheetAction(
    private val onViewIntent: (UiIntent) -> Unit,
    private val product: Product,
    private val sheetState: BottomSheetState
) : Function0<Unit> {
    override operator fun invoke() {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ClickMoreProductButton(product)
        )
        // Hiding comes after the intent call, so the intent is handled before the sheet is asked
        // to close.
        sheetState.hide()
    }
}
