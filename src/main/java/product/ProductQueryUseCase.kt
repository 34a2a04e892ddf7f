/*
 * Injectable wrapper exposing two repository product lookups, one by id and one by text query.
 */
package product

import data.product.ProductRepository
import javax.inject.Inject

class ProductQueryUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    // 세부 제품 조회
    suspend fun getProduct(id: Int) = repository.getProduct(id)
    /**
     * The query string is passed unchanged, with no trimming or empty check.
     */
    suspend fun searchProducts(query: String) = repository.searchProducts(query)
}
