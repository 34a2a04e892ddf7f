package app.goods.usecase

import app.product3.ProductListType
import data.remote.RemoteDataSource
import javax.inject.Inject

class GoodsTypesUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * The tab types are forwarded as given, and an empty list is forwarded too.
     */
    operator fun invoke(types: List<ProductListType>) = sampleGoodsRepository.fetchByIds(types)
}
