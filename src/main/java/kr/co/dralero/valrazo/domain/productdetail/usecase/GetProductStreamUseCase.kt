/*
 * Passes userId and count to fetchUserList and returns its possibly null flow unchanged.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.UserApi
import kotlinx.coroutines.flow.Flow

class GetProductStreamUseCase constructor(
    private val productRepository: UserApi
) {
    fun getProductStream(userId: String, count: Int): Flow<Any?>? {
        return productRepository.fetchUserList(userId, count)
    }
}
