package kr.co.dralero.valrazo.domain.mypage

import product.ProductRepository

class UpdateProductsUseCase(
    private val productRepository: ProductRepository
) {
    /**
     * Hands the whole list to the repository; an empty list is forwarded too.
     */
    suspend fun updateProducts(data: List<UserFolderModel>) = productRepository.updateProducts(data)
}
