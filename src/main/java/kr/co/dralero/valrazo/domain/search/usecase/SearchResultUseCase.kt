package kr.co.dralero.valrazo.domain.search.usecase

import search.SearchRepository

/**
 * Blank query and categoryCode are sent as null, so blank text never reaches the repository for
 * those two; order and pageKey pass through unchanged.
 */
class SearchResultUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * The single ingredient id is wrapped in a one-element list; pageSize defaults to 20.
     */
    fun searchByIngredientId(
        ingredientId: Int,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.getProductsByIngredientIds(
        includedIngredientIds = listOf(ingredientId),
        sortOrder = order,
        query = query.ifBlank { null },
        selectedCategoryCode = categoryCode.ifBlank { null },
        pageKey = pageKey,
        pageSize = pageSize
    )

    /**
     * A null subProductId is forwarded as null alongside productId.
     */
    fun searchBySimilarProduct(
        productId: Int,
        subProductId: Int?,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.getSimilarIngredientProducts(
        productId = productId,
        subProductId = subProductId,
        sortOrder = order,
        query = query.ifBlank { null },
        selectedCategoryCode = categoryCode.ifBlank { null },
        pageKey = pageKey,
        pageSize = pageSize
    )

    /**
     * isIncluded is passed through, so the repository decides between including and excluding the
     * ingredient.
     */
    fun searchByIngredientName(
        ingredient: String,
        isIncluded: Boolean,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.getProductsByIngredient(
        ingredient = ingredient,
        isIncluded = isIncluded,
        sortOrder = order,
        query = query.ifBlank { null },
        selectedCategoryCode = categoryCode.ifBlank { null },
        pageKey = pageKey,
        pageSize = pageSize
    )

    fun searchByThemeId(
        themeId: Int,
        categoryCode: String,
        order: String,
        query: String,
        pageKey: Int,
        pageSize: Int = 20
    ) = searchRepository.getProductsByTheme(
        themeId = themeId,
        sortOrder = order,
        query = query.ifBlank { null },
        selectedCategoryCode = categoryCode.ifBlank { null },
        pageKey = pageKey,
        pageSize = pageSize
    )
}
