package kr.co.dralero.valrazo.domain.shopping.usecase

import app.dto2.AddCartDto
import io.reactivex.Single
import javax.inject.Inject

/**
 * 장바구니 담기: puts the goods into the user's cart through [AddCartUseCase]. With [checkDuplicate]
 * the request is not forced, so goods already in the cart come back as
 * Result.failure(AddCartUseCase.AlreadyInCart); without it the request is forced.
 */
class AddCartWithCartCheckUseCase @Inject constructor(
    private val addCartUseCase: AddCartUseCase,
) {
    fun execute(
        goodsIndex: Int,
        goodsOptionIndex: Int,
        goodsCount: Int,
        checkDuplicate: Boolean,
    ): Single<Result<AddCartDto>> =
        addCartUseCase.addCart(
            goodsIndex,
            goodsOptionIndex,
            goodsCount,
            isInvokedByScroll = !checkDuplicate,
            showErrorToast = false,
        )
}
