/*
 * Exposes a one-shot suspending load of all categories by delegating straight to
 * CategoryRepository.
 */
package app.category2

import app.data.category.CategoryRepository
import javax.inject.Inject

class CategoryFetcher @Inject constructor(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun fetchCategories() = categoryRepository.fetchAllCategories()
}
