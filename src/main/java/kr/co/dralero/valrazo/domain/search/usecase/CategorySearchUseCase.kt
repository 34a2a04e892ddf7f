package kr.co.dralero.valrazo.domain.search.usecase

import app.data.category.CategoryRepository
import javax.inject.Inject

class CategorySearchUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) {
    /**
     * The single ingredient id is wrapped in a one-element list of included ingredients, and
     * sortBy is sent as the category code.
     */
    suspend fun fetchCategoryProducts(categoryId: Int, sortBy: String) =
        categoryRepository.fetchCategoriesByIngredients(listOf(categoryId), null, sortBy)

    suspend fun fetchSubCategoryProducts(
        parentCategoryId: Int,
        subCategoryId: Int?,
        sortBy: String
    ) = categoryRepository.fetchProductCategories(
        parentCategoryId,
        subCategoryId,
        sortBy
    )

    /**
     * Exactly one of the included or excluded queries is non-null, chosen by isIncluded; a blank
     * sortBy is sent as null.
     */
    suspend fun fetchIngredientFilter(
        ingredientId: String,
        isIncluded: Boolean,
        sortBy: String
    ) = categoryRepository.fetchCategoriesByIngredientNames(
        if (isIncluded) ingredientId else null,
        if (isIncluded) null else ingredientId,
        sortBy.ifBlank { null }
    )

    suspend fun fetchCategoriesByIds(categoryIds: List<Int>, sortBy: String) =
        categoryRepository.fetchCategoriesByThemes(categoryIds, sortBy)

    /**
     * The product categories of the simple search, before any ingredient narrows them: no theme
     * and no category code is sent.
     */
    suspend fun getSearchResultCategories() =
        categoryRepository.fetchCategoriesByThemes(null, null)

    suspend fun fetchAllCategories() =
        categoryRepository.fetchAllCategories()
}
