package usecase

import app.data.category.CategoryRepository

class CategoryFlowUseCase(private val categoryRepository: CategoryRepository) {
    /**
     * Non-suspending pass-through; callers get the getCategories() result with no extra mapping.
     */
    operator fun invoke() = categoryRepository.getCategories()
}
