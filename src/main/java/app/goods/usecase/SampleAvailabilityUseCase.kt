package app.goods.usecase

import data.remote.RemoteDataSource

class SampleAvailabilityUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * Returns the data source's isReady() result unchanged, with no caching or retry.
     */
    operator fun invoke(): Boolean {
        return sampleGoodsRepository.isReady()
    }
}
