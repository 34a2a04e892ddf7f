/*
 * Fetches a record by goods id through the user API and maps it into a GoodsAskEntity.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.toIdString
import app.data.api.UserApi
import app.scheduling.observeOnMainThread

class GetProductDetailGoodsUseCase @Inject constructor(private val productRepository: UserApi) {

    /**
     * The first field falls back to id 0 when goods is missing. The next three are built from the
     * requested goodsId, not the response: goodsId 42 gives "no=42". The last is empty when there
     * is no partner.
     */
    fun getProductDetailGoods(goodsId: Int): Single<GoodsAskEntity> =
        productRepository.getUserById(goodsId)
            .observeOnMainThread()
            .map { item ->
                GoodsAskEntity(
                    (item.goods?.id ?: 0).toIdString(),
                    "no=${goodsId}",
                    "no=${goodsId}",
                    "no=${goodsId}",
                    item.goods?.partner?.id?.let { "no=${it}" }.orEmpty()
                )
            }
}
