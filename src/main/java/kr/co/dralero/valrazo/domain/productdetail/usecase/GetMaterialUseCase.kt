package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.CartApi
import io.reactivex.Single

class GetMaterialUseCase constructor(
    private val materialRepository: CartApi
) {
    /**
     * userId is passed straight to getCartItemCount; the result may be null.
     */
    fun getMaterial(userId: Int): Single<Int?>? {
        return materialRepository.getCartItemCount(userId)
    }
}
