package app.goods.usecase

import data.remote.RemoteDataSource

class PopularGoodsUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * Delegates to fetchAllItems with no arguments and returns its result unchanged.
     */
    operator fun invoke() = sampleGoodsRepository.fetchAllItems()
}
