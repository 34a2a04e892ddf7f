/*
 * Returns whatever list RecommendDataSource.getAll gives back, with no filtering or sorting.
 */
package compare.usecase

import app.repository.RecommendDataSource
import app.search.entity.CompareProductEntity

internal class GetAllComparedProductsUseCase(private val compareProductRepository: RecommendDataSource) {
    fun execute(): List<CompareProductEntity> {
        return compareProductRepository.getAll()
    }
}
