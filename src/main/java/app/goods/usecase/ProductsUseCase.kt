package app.goods.usecase

import app.product3.SampleGoodsProductEntity
import data.remote.RemoteDataSource
import javax.inject.Inject

class ProductsUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * Forwards the survey id and the reviewed products to fetchItems without removing duplicates.
     */
    operator fun invoke(topicId: Int, products: List<SampleGoodsProductEntity>) = sampleGoodsRepository.fetchItems(topicId, products)
}
