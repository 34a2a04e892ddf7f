/*
 * Forwards an ingredient keyword search, with its result count and keyword type, to the ingredient
 * repository unchanged.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.IngredientRepository
import app.product4.DomainKeywordType

class FetchProductsUseCase @Inject constructor(
    private val repository: IngredientRepository
) {
    /**
     * number falls back to 30 when a caller omits it.
     */
    suspend fun fetchProducts(
        ingredientId: String,
        number: Int = 30,
        themeType: DomainKeywordType
    ) = repository.searchIngredientKeywords(ingredientId, number, themeType)
}
