package app.recommendation

class ProductListUseCase(
    private val repository: RecommendationRepository,
) {
    /**
     * Forwards to the repository in its own parameter order: size before type, page after type.
     */
    operator fun invoke(
        inventory: String,
        page: String?,
        size: Int?,
        type: String,
        withContents: Int,
    ) = repository.observeProductsPage(
        inventory,
        size,
        type,
        page,
        withContents,
    )
}
