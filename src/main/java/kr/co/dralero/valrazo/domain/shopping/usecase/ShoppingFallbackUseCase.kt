/*
 * Loads favorite brands as the shopping fallback and turns any repository error into a
 * default-constructed CategoriesResponse, so this Single succeeds instead of failing.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import app.category.CategoriesResponse
import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2

class ShoppingFallbackUseCase @Inject constructor(
    private val shoppingRepository: ShoppingRepositoryImpl2
) {

    fun getShoppingFallback(): Single<CategoriesResponse> {
        return shoppingRepository
            .getFavoriteBrands()
            .onErrorReturn {
                CategoriesResponse()
            }
    }
}
