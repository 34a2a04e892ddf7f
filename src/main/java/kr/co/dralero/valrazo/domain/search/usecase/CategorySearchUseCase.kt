package kr.co.dralero.valrazo.domain.search.usecase

import app.data.category.CategoryRepository

class CategorySearchUseCase(
    private val categoryRepository: CategoryRepository
) {
    /**
     * The single category id is wrapped in a one-element list, and sortBy is sent as
     * selectedCategoryCode.
     */
    suspend fun fetchCategoryProducts(categoryId: Int, sortBy: String) =
        categoryRepository.fetchCategoryProducts(listOf(categoryId), selectedCategoryCode = sortBy)

    suspend fun fetchSubCategoryProducts(
        parentCategoryId: Int,
        subCategoryId: Int?,
        sortBy: String
    ) = categoryRepository.fetchSubCategoryProducts(
        categoryId = parentCategoryId,
        subCategoryId = subCategoryId,
        sortBy = sortBy
    )

    /**
     * Exactly one of the included or excluded queries is non-null, chosen by isIncluded; a blank
     * sortBy is sent as null.
     */
    suspend fun fetchIngredientFilter(
        ingredientId: String,
        isIncluded: Boolean,
        sortBy: String
    ) = categoryRepository.fetchIngredientFilter(
        includedIngredientQuery = if (isIncluded) ingredientId else null,
        excludedIngredientQuery = if (isIncluded) null else ingredientId,
        selectedCategoryCode = sortBy.ifBlank { null }
    )

    suspend fun fetchCategoriesByIds(categoryIds: List<Int>, sortBy: String) =
        categoryRepository.fetchCategoriesByIds(categoryIds, sortBy)

    suspend fun fetchAllCategories() =
        categoryRepository.fetchAllCategories()
}
