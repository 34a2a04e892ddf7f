package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.UserApi
import c9.p_2

class GetProductSummaryUseCase constructor(
    private val productRepository: UserApi
) {
    /**
     * The id is passed unchanged to observeUser; the result may be null.
     */
    fun getProductSummary(id: Int): p_2<UserEntity?>? {
        return productRepository.observeUser(id)
    }
}
