/*
 * Wraps fetchLatest on the remote data source as an argument-free use case.
 */
package app.goods.usecase

import data.remote.RemoteDataSource
import javax.inject.Inject

class RecentGoodsUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke() = sampleGoodsRepository.fetchLatest()
}
