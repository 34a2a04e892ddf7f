/*
 * Hands the list of ints to productRepository.updateProducts unchanged and returns the suspending
 * call's result.
 */
package kr.co.dralero.valrazo.domain.mypage

import javax.inject.Inject
import product.ProductRepository

class UpdateProductsUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    suspend fun updateProducts(data: List<Int>) = productRepository.updateProducts(data)
}
