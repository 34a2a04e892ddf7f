/*
 * Each call sets the user API's logged-in flag to true, and the method takes no arguments.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.UserApi

class MarkProductDetailViewedUseCase constructor(
    private val productRepository: UserApi
) {
    fun markProductDetailViewed() {
        productRepository.setLoggedIn(true)
    }
}
