/*
 * Passes type and enabled unchanged to CategoryRepository.observeChildCategories and returns its
 * result without any mapping.
 */
package app.category2

import javax.inject.Inject

import app.data.category.CategoryRepository

class CategoryObserver @Inject constructor(
    private val categoryRepository: CategoryRepository,
) {
    fun observeCategories(type: Int, enabled: Boolean) = categoryRepository.observeChildCategories(type, enabled)
}
