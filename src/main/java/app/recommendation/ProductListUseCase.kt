package app.recommendation

import javax.inject.Inject

class ProductListUseCase @Inject constructor(
    private val repository: RecommendationRepository,
) {
    /**
     * Forwards to the repository in its own parameter order: productId before type, experimentConfig
     * after type.
     */
    operator fun invoke(
        inventoryCode: String,
        experimentConfig: String?,
        productId: Int?,
        type: String,
        offset: Int,
    ) = repository.observeProductsPage(
        inventoryCode,
        productId,
        type,
        experimentConfig,
        offset,
    )
}
