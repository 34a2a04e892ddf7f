/*
 * Adapts a category callback by passing the chosen category directly to the fragment's
 * openCategoryExplore.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import app.catalog.CategoryEntity

/**
 * Forwards a selected category to the fragment.
 */
class CategorySelectionHandler(
    private val fragment: ProductDetailTabReviewIngredientFragment
) : (CategoryEntity) -> Unit {
    override fun invoke(category: CategoryEntity) {
        fragment.openCategoryExplore(category)
    }
}
