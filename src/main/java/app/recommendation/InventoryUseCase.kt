package app.recommendation

import javax.inject.Inject

class InventoryUseCase @Inject constructor(
    private val repository: RecommendationRepository,
) {
    /**
     * Because experimentConfig follows the defaulted type, callers skipping type must pass it by name.
     */
    operator fun invoke(
        inventoryCode: String,
        productId: Int?,
        type: String = "product",
        experimentConfig: String?,
    ) = repository.observeInventoryProducts(
        inventoryCode,
        productId,
        type,
        experimentConfig,
    )
}
