/*
 * Passes the filtered flag unchanged to the repository's filtered product query.
 */
package product

import data.product.ProductRepository

class ProductFilterUseCase(
    private val productRepository: ProductRepository
) {
    suspend fun getFilteredProducts(filtered: Boolean) = productRepository.getFilteredProducts(filtered)
}
