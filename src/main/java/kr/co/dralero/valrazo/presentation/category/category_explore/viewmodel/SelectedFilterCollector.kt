/*
 * Applies a loaded attribute list to one category. It picks the attribute named by the init
 * extras, or falls back to the first one and reports an invalid deep link. It then writes the
 * category's own state flow and finally sends a ChangeProductAttribute action. The yield calls
 * between steps let other coroutines run.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import icon.Icon
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryExploreAction
import app.menu.Category
import menu.ProductAttribute
import app.res.StringRes
import app.review2.SortOptions

internal class SelectedFilterCollector(
    private val viewModel: CategoryExploreViewModel,
    private val category: Category,
    private val keyword: String
) : FlowCollector<List<ProductAttribute>> {

    override suspend fun emit(value: List<ProductAttribute>) {
        collectFilters(value)
    }

    private suspend fun collectFilters(filters: List<ProductAttribute>) {
        val productAttributeId = viewModel.initExtras?.productAttributeId
        val isValidSubCategory = filters.any { it.id == productAttributeId }
        // When productAttributeId is null or not in the list, the first attribute is chosen. An
        // empty list makes first() throw.
        val productAttribute =
            if (isValidSubCategory) filters.first { it.id == productAttributeId } else filters.first()
        viewModel.setListener(null)
        if (!isValidSubCategory) {
            yield()
            viewModel.sendAction(
                CategoryExploreAction.ShowSnackBar(
                    viewModel.resourcesProvider.getString(StringRes.invalid_deeplink_message),
                    Icon.Kind.DEFAULT
                )
            )
            // The benefit filter is switched off and sorting is reset to the default set only if
            // it was on. Other filter fields keep their values.
            if (viewModel.filterState.value.enabled) {
                viewModel.mutableFilterState.update {
                    it.copy(
                        enabled = false,
                        sortOptions = SortOptions.sortOptions,
                        selectedSort = SortOptions.sortOptions.first(),
                        timestamp = System.currentTimeMillis()
                    )
                }
            }
        }
        yield()
        // Only the state flow keyed by category.id is updated. The new attributes, query and
        // timestamp are written before the action is sent.
        viewModel.getCategoryStateFlow(category.id).update {
            it.copy(
                category = category,
                productAttributes = filters,
                query = keyword,
                timestamp = System.currentTimeMillis()
            )
        }
        yield()
        viewModel.sendAction(
            CategoryExploreAction.ChangeProductAttribute(
                category,
                productAttribute
            )
        )
    }
}
