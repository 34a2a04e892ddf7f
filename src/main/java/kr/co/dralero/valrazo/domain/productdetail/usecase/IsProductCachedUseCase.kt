/*
 * Reports the user API's isLoggedIn flag, synchronously, as the product-cached result.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.UserApi

class IsProductCachedUseCase constructor(
    private val productRepository: UserApi
) {
    fun isProductCached(): Boolean {
        return productRepository.isLoggedIn()
    }
}
