/*
 * Removes a compare product by passing it straight to RecommendDataSource.clearType; the method
 * returns nothing.
 */
package compare.usecase

import app.repository.RecommendDataSource
import app.search.entity.CompareProductEntity

internal class DeleteCompareProductUseCase(private val compareProductRepository: RecommendDataSource) {
    fun delete(deleteProduct: CompareProductEntity) {
        return compareProductRepository.clearType(deleteProduct)
    }
}
