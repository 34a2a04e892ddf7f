/*
 * Turns one emission of category trees plus benefits into the explore screen's starting state. The
 * trees are flattened into header categories and sub-categories. The starting category is resolved
 * from the extras, then filter and explore state are written and actions are sent to the view
 * model in that order. The yield calls between steps let other coroutines run and are points where
 * cancellation is checked.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import shop.entity.Benefit
import bridge.Gender
import category.CategoryEntity
import icon.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryExploreAction
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryExploreExtras
import app.menu.Category
import app.menu.CategoryMapper
import app.res.StringRes
import app.review2.SortOptions

internal class CategoryListCollector(
    private val viewModel: CategoryExploreViewModel,
    private val scope: CoroutineScope,
    private val extras: CategoryExploreExtras
) : FlowCollector<Pair<List<CategoryEntity>, List<Benefit>>> {

    override suspend fun emit(value: Pair<List<CategoryEntity>, List<Benefit>>) {
        collectCategories(value)
    }

    private suspend fun collectCategories(pair: Pair<List<CategoryEntity>, List<Benefit>>) {
        val (categoriesEntity, benefitList) = pair
        // An empty list shows a retry alert and cancels the given scope. The yield that follows is
        // a suspension point where cancellation is checked.
        if (categoriesEntity.isEmpty()) {
            viewModel.mutableRefreshEvents.emit(
                CategoryExploreViewModel.Alert(
                    viewModel.resourcesProvider.getString(StringRes.api_error_retry_later),
                    true,
                    System.currentTimeMillis()
                )
            )
            scope.cancel("Category is empty")
        }
        yield()
        val headerCategories = mutableListOf<Category>()
        val subCategories = mutableListOf<Category>()
        for (entity in categoriesEntity) {
            var prefix = ""
            // For example, a top-level entry with id 3 named X and a child Y gives the header name
            // "X Y". Under id 1 the header is just "Y".
            val headerPrefix = if (entity.id == 1) "" else entity.name + " "
            for (child in entity.child) {
                headerCategories.add(
                    CategoryMapper.toCategory(child).copy(
                        name = headerPrefix + child.name
                    )
                )
            }
            // Id 1 contributes its children as sub-categories. Any other top-level entry becomes a
            // single sub-category itself.
            if (entity.id == 1) {
                for (child in entity.child) {
                    subCategories.add(CategoryMapper.toCategory(child))
                }
            } else {
                // Ids 2 and 3 get the BABY or MAN unicode marker before the name; any other id
                // gets no prefix.
                when (entity.id) {
                    2 -> prefix = Gender.BABY.unicode + " "
                    3 -> prefix = Gender.MAN.unicode + " "
                }
                subCategories.add(
                    CategoryMapper.toCategory(entity).copy(
                        name = prefix + entity.name
                    )
                )
            }
        }
        // True only when the requested id matches a child of some header category, not a header
        // itself.
        val validId = headerCategories.any { c -> c.child.any { it.id == extras.categoryId } }
        // Falls back to category 4 when present, otherwise to the first header category
        val initialCategoryId = when {
            validId -> extras.categoryId
            headerCategories.any { c -> c.child.any { it.id == 4 } } -> 4
            else -> headerCategories.first().id
        }
        // For an invalid id, the listener is cleared and a snackbar reports the bad deep link, but
        // the fallback id is still used below.
        if (!validId) {
            viewModel.setListener(null)
            yield()
            viewModel.sendAction(
                CategoryExploreAction.ShowSnackBar(
                    viewModel.resourcesProvider.getString(StringRes.invalid_deeplink_message),
                    Icon.Kind.DEFAULT
                )
            )
        }
        yield()
        // Benefits apply only when the init extras enable them. selectedBenefit keeps the benefits
        // whose id equals extras.benefitId, so an unknown id gives an empty list. The promotion
        // sort set is used in that case too.
        val benefitEnabled = viewModel.initExtras?.benefitEnabled == true
        val selectedBenefit = if (benefitEnabled && extras.benefitId != null) {
            benefitList.filter { it.id == extras.benefitId }
        } else emptyList()
        val sortOptions = if (benefitEnabled) SortOptions.promotionSortOptions else SortOptions.sortOptions
        // copy is called positionally, so these six values bind to the state class's first six
        // constructor parameters in order. Reordering that class's fields changes where each value
        // lands.
        viewModel.mutableFilterState.update {
            it.copy(
                benefitEnabled,
                sortOptions,
                sortOptions.first(),
                benefitList,
                selectedBenefit,
                System.currentTimeMillis()
            )
        }
        viewModel.mutableExploreState.update {
            it.copy(categories = headerCategories, subCategories = subCategories)
        }
        yield()
        // If no header contains the starting category, 0 is sent with the following event.
        val firstHeaderCategory = headerCategories.firstOrNull { h ->
            h.child.any { it.id == initialCategoryId }
        }
        viewModel.sendAction(
            CategoryExploreAction.BrazeEvent(firstHeaderCategory?.id ?: 0)
        )
        // Sent last, after both states are written, with navigation and tracking turned off for
        // this initial selection.
        viewModel.sendAction(
            CategoryExploreAction.ChangeCategory(
                categoryId = initialCategoryId,
                isNavigated = false,
                shouldTrack = false
            )
        )
    }
}
