/*
 * Returns the category repository's getCategories result with no further processing.
 */
package usecase

import javax.inject.Inject

import app.data.category.CategoryRepository

class CategoryFlowUseCase @Inject constructor(private val categoryRepository: CategoryRepository) {
    operator fun invoke() = categoryRepository.getCategories()
}
