package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.CartApi
import c9.p_2

class GetMaterialUseCase constructor(
    private val materialRepository: CartApi
) {
    /**
     * userId is passed straight to getCartItemCount; the result may be null.
     */
    fun getMaterial(userId: Int): p_2<Int?>? {
        return materialRepository.getCartItemCount(userId)
    }
}
