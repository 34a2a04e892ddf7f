/*
 * Wraps fetchAllItems on the remote data source as an argument-free use case.
 */
package app.goods.usecase

import javax.inject.Inject
import data.remote.RemoteDataSource

class PopularGoodsUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke() = sampleGoodsRepository.fetchAllItems()
}
