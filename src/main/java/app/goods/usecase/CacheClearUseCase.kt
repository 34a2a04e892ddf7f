/*
 * Exposes the remote data source's refresh call as an argument-free use case.
 */
package app.goods.usecase

import data.remote.RemoteDataSource
import javax.inject.Inject

class CacheClearUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke() {
        sampleGoodsRepository.refresh()
    }
}
