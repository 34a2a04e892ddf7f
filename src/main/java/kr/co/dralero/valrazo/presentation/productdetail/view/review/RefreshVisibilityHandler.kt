package kr.co.dralero.valrazo.presentation.productdetail.view.review

/**
 * Refreshes the correction request state when the flag is set.
 */
class RefreshVisibilityHandler(
    private val fragment: ProductDetailTabReviewIngredientFragment
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // A false value is ignored; hiding never clears the correction request state.
        if (isVisible) {
            fragment.correctRequestViewModel.refresh()
        }
    }
}
