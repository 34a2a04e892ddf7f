package compare.usecase

import app.repository.RecommendDataSource

internal class GetProductsByIdUseCase(private val compareProductRepository: RecommendDataSource) {
    /**
     * The id list goes to fetchItems unchanged; its result is returned.
     */
    fun execute(productIds: List<String>) = compareProductRepository.fetchItems(productIds)
}
