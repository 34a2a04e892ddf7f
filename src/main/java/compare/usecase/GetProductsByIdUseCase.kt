/*
 * Injectable use case that passes the id list unchanged to RecommendDataSource.fetchItems and
 * returns its result.
 */
package compare.usecase

import app.repository.RecommendDataSource
import javax.inject.Inject

class GetProductsByIdUseCase @Inject constructor(private val compareProductRepository: RecommendDataSource) {
    fun execute(productIds: List<String>) = compareProductRepository.fetchItems(productIds)
}
