package app.recommendation

class InventoryUseCase(
    private val repository: RecommendationRepository,
) {
    /**
     * Because page follows the defaulted type, callers skipping type must pass page by name.
     */
    operator fun invoke(
        inventoryCode: String,
        limit: Int?,
        type: String = "product",
        page: String?,
    ) = repository.observeInventoryProducts(
        inventoryCode,
        limit,
        type,
        page,
    )
}
