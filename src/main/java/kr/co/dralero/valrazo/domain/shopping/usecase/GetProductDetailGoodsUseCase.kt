package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.rxjava3.core.Single
import kr.co.dralero.valrazo.common.extension.toIdString
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import app.scheduling.observeOnMainThread

class GetProductDetailGoodsUseCase(private val productRepository: ProductRepositoryImpl) {

    fun getProductDetailGoods(goodsId: Int): Single<GoodsAsk> =
        productRepository.getUserById(goodsId)
            .observeOnMainThread()
            .map { item ->
                GoodsAsk(
                    (item.goods?.goodsId ?: 0).toIdString(),
                    "no=${goodsId}",
                    "no=${goodsId}",
                    "no=${goodsId}",
                    item.goods?.partner?.id?.let { "no=${it}" }.orEmpty()
                )
            }
}
