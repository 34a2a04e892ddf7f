/*
 * For each emitted recommendation, builds a new RelativeProductsView, fills it with the data or
 * hides it when the value is null, places it at the slot stored for its key, and then asks the
 * fragment to arrange the recommendation views.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.relativeProducts.RelativeProductsView
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelativeRecommendation

/**
 * Builds the relative products view for each emitted recommendation and places it in its slot.
 */
class RelativeProductsCollector(
    private val fragment: ProductDetailTabReviewIngredientFragment
) : FlowCollector<RelativeRecommendation?> {
    override suspend fun emit(value: RelativeRecommendation?) {
        // requireContext throws if the fragment is detached when a value arrives.
        val context = fragment.requireContext()
        val view = RelativeProductsView(context)
        if (value != null) {
            view.updateRecommendation(value)
        }
        // 0 = VISIBLE, 8 = GONE
        view.setVisibility(if (value != null) 0 else 8)
        // The map lookup returns null when the key is missing, and that null is passed on as is.
        fragment.placeRecommendView(view, fragment.recommendViewsOrders["RelativeProductsView"])
        fragment.arrangeRecommendViews()
    }
}
