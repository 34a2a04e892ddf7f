/*
 * Returns the search repository's top-products stream, passing the given ingredientId as its limit
 * argument.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class ObserveIngredientProductsUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    fun observeIngredientProducts(
        ingredientId: Int
    ) = searchRepository.observeTopProducts(
        limit = ingredientId
    )
}
