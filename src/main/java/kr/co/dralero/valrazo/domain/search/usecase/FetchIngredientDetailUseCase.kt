package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import product.ProductRepository

class FetchIngredientDetailUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    /**
     * Delegates straight to the repository for the given product id.
     */
    suspend fun fetchIngredientDetail(productId: Int) =
        repository.observeProductSummary(productId)
}
