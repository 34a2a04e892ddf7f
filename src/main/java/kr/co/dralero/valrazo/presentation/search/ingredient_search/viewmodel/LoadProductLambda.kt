/*
 * Captures a product id, an optional sub-product id and a category code, and passes them unchanged
 * to fetchSubCategoryProducts on invoke.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase

class LoadProductLambda(private val categorySearchUseCase: CategorySearchUseCase, private val productId: Int, private val subProductId: Int?, private val categoryCode: String) {
    suspend fun invoke() = categorySearchUseCase.fetchSubCategoryProducts(productId, subProductId, categoryCode)
}
