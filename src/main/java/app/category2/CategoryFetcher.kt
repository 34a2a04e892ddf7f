package app.category2

import app.data.category.CategoryRepository

/**
 * Passes straight through to the repository, with no caching or mapping.
 */
class CategoryFetcher(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun fetchCategories() = categoryRepository.fetchAllCategories()
}
