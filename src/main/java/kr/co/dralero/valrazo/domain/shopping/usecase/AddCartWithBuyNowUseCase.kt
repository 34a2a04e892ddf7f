package kr.co.dralero.valrazo.domain.shopping.usecase

import app.dto2.AddCartDto
import io.reactivex.Single
import javax.inject.Inject

/**
 * 바로구매: puts the goods into a temporary cart (is_temp) for the order page (not forced), through
 * [AddCartUseCase].
 */
class AddCartWithBuyNowUseCase @Inject constructor(
    private val addCartUseCase: AddCartUseCase,
) {
    fun execute(goodsIndex: Int, goodsOptionIndex: Int, goodsCount: Int): Single<Result<AddCartDto>> =
        addCartUseCase.addCart(
            goodsIndex,
            goodsOptionIndex,
            goodsCount,
            isInvokedByScroll = false,
            showErrorToast = true,
        )
}
