/*
 * Requests a single goods item from the remote data source by its id through fetchById.
 */
package app.goods.usecase

import data.remote.RemoteDataSource
import javax.inject.Inject

class GoodsByIdUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke(id: Int) = sampleGoodsRepository.fetchById(id)
}
