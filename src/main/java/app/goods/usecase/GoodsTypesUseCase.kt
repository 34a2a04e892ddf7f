package app.goods.usecase

import data.remote.RemoteDataSource

class GoodsTypesUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * The type strings are forwarded as given, and an empty list is forwarded too.
     */
    operator fun invoke(types: List<String>) = sampleGoodsRepository.fetchByIds(types)
}
