/*
 * Forwards the foldable flag, page and column count to fetchPaged, using three columns unless told
 * otherwise.
 */
package app.goods.usecase

import data.remote.RemoteDataSource
import javax.inject.Inject

class RankedGoodsUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke(foldable: Boolean, page: Int, numColumns: Int = 3) =
        sampleGoodsRepository.fetchPaged(foldable, page, numColumns)
}
