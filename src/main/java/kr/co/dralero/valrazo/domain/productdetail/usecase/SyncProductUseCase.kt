/*
 * Suspends while updateViewCount receives status, id and position in that order, and returns
 * nothing.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.UserApi

class SyncProductUseCase constructor(
    private val productRepository: UserApi
) {
    suspend fun syncProduct(
        status: String,
        id: Int,
        position: Int
    ) {
        productRepository.updateViewCount(status, id, position)
    }
}
