package kr.co.dralero.valrazo.presentation.productdetail.view.review

/**
 * Reloads ingredient data for the currently loaded product, if any.
 */
class IngredientRefreshAction(private val fragment: ProductDetailTabReviewIngredientFragment) :
    () -> Unit {
    override fun invoke() {
        // If productDetail has no value yet, nothing is refreshed.
        fragment.productDetailViewModel.productDetail.value?.let { fragment.ingredientViewModel.refreshIngredients() }
    }
}
