package kr.co.dralero.valrazo.domain.mypage

import product.ProductRepository

class ProductFlowUseCase(
    private val productRepository: ProductRepository
) {
    /**
     * Exposes the repository's product stream as it is, with no mapping.
     */
    fun observeProducts() = productRepository.observeProducts()
}
