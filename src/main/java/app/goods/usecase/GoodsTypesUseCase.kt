package app.goods.usecase

import app.product3.ProductListType
import data.remote.RemoteDataSource

class GoodsTypesUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * The tab types are forwarded as given, and an empty list is forwarded too.
     */
    operator fun invoke(types: List<ProductListType>) = sampleGoodsRepository.fetchByIds(types)
}
