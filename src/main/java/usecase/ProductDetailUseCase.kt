/*
 * Loads product detail from the sale goods source by product id, goods id or both.
 */
package usecase

import javax.inject.Inject
import salegoods.SaleGoodsFlowSource

class ProductDetailUseCase @Inject constructor(private val commerceRepository: SaleGoodsFlowSource) {
    suspend operator fun invoke(productId: Int?, goodsId: Int?, getOpt: Int, getTips: Int) = run {
        // If both ids are null, require throws IllegalArgumentException and the repository is
        // never called.
        require(productId != null || goodsId != null) {
            "productId or goodsId must be provided"
        }
        // The repository takes the tips flag before the option flag.
        commerceRepository.getFlowByFilter(productId, goodsId, getTips, getOpt)
    }
}
