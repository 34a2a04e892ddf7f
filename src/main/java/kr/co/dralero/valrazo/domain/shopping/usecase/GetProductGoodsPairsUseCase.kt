package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase

/**
 * 쇼핑 상품 고시 정보
 */
class GetProductGoodsPairsUseCase @Inject constructor(
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase
) {
    /**
     * Only goodsId narrows the lookup (the goods stream); the other keys are null. A null lookup result
     * stays null rather than becoming an empty notice.
     */
    fun getProductGoodsPair(goodsId: Int) = getProductGoodsPairUseCase
        .getProductGoodsPairMaybe(
            userId = null,
            followingId = goodsId,
            followerId = null
        )?.map {
            NoticeEntity.fromNoticeResponse(it)
        }
}
