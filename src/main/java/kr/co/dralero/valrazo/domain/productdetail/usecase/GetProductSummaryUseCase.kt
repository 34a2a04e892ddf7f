/*
 * Returns the user API's observeUser result for the given id as a Single list of sub-product
 * entities, with no transformation.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.data.api.UserApi
import app.catalog.SubProductEntity
import io.reactivex.Single
import javax.inject.Inject

class GetProductSummaryUseCase @Inject constructor(
    private val productRepository: UserApi
) {
    fun getProductSummary(id: Int): Single<List<SubProductEntity>> {
        return productRepository.observeUser(id)
    }
}
