package order

import javax.inject.Inject
import product.ProductRepository

class GetOrderGoodsProductUseCase @Inject constructor(
    private val productRepository: ProductRepository
) {
    /**
     * The products of the user's ordered goods, reviewed or not reviewed as [isReviewed] says.
     */
    suspend fun getProduct(isReviewed: Boolean) = productRepository.fetchOrderGoodsProducts(isReviewed)
}
