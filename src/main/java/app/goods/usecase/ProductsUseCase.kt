package app.goods.usecase

import data.remote.RemoteDataSource

class ProductsUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * Forwards the topic id and product ids to fetchItems without removing duplicates.
     */
    operator fun invoke(topicId: Int, products: List<Int>) = sampleGoodsRepository.fetchItems(topicId, products)
}
