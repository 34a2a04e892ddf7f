/*
 * Returns the remote data source's isReady answer unchanged as this use case's Boolean result.
 */
package app.goods.usecase

import data.remote.RemoteDataSource
import javax.inject.Inject

class SampleAvailabilityUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke(): Boolean {
        return sampleGoodsRepository.isReady()
    }
}
