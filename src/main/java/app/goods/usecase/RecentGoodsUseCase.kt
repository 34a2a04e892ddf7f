package app.goods.usecase

import data.remote.RemoteDataSource

class RecentGoodsUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * Delegates to fetchLatest with no arguments and returns its result unchanged.
     */
    operator fun invoke() = sampleGoodsRepository.fetchLatest()
}
