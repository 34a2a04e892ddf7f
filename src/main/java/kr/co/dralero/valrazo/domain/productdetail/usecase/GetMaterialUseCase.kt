/*
 * Delegates material lookup to the cart API's getCartItemCount and returns its Single of material
 * entities unchanged.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.CartApi
import app.catalog.MaterialEntity
import io.reactivex.Single
import javax.inject.Inject

class GetMaterialUseCase @Inject constructor(
    private val materialRepository: CartApi
) {
    /**
     * userId is passed straight to getCartItemCount.
     */
    fun getMaterial(userId: Int): Single<List<MaterialEntity>> {
        return materialRepository.getCartItemCount(userId)
    }
}
