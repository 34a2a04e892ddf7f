/*
 * Returns productRepository.observeProducts() unchanged, so callers get the repository's stream
 * directly.
 */
package kr.co.dralero.valrazo.domain.mypage

import javax.inject.Inject
import product.ProductRepository

class ProductFlowUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    fun observeProducts() = productRepository.observeProducts()
}
