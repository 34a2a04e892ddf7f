/*
 * Forwards a compare product and its selected flag to RecommendDataSource.createSource and returns
 * the Choice it yields, adding nothing of its own.
 */
package compare.usecase

import app.repository.Choice
import app.repository.RecommendDataSource
import app.search.entity.CompareProductEntity

internal class CheckCompareProductUseCase(private val compareProductRepository: RecommendDataSource) {
    fun execute(compareProduct: CompareProductEntity, isSelected: Boolean): Choice {
        return compareProductRepository.createSource(compareProduct, isSelected)
    }
}
