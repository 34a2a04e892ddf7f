package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryState
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.SharedConditionState
import app.menu.Category
import app.review2.OrderReviewTopic
import app.ui.listener.Badge

/**
 * Suspends for as long as the scope lives: each branch ends by collecting a state flow. A new
 * state is published only when the job has not been cancelled by that point.
 */
internal suspend fun CategoryExploreViewModel.loadCategoryProducts(
    sharedState: SharedConditionState,
    category: Category,
    categoryState: CategoryState
) {
    // Search queries by category code and badge filters. The other branch queries by category id,
    // selected topic ids and brands.
    if (sharedState.isSearch) {
        val searchResult = getGoodsPagingDataUseCase.search(
            category.code,
            categoryState.paging.nextPage(),
            0,
            20,
            sharedState.filter.brandIds,
            sharedState.isFilterOn(Badge.FREE_DELIVERY.value),
            sharedState.isFilterOn(Badge.GIFT.value),
            sharedState.isFilterOn(Badge.COUPON.value),
            sharedState.isFilterOn(Badge.LIMITIED_PRICE.value),
            sharedState.isFilterOn(Badge.LOWEST_PRICE.value),
            sharedState.isFilterOn(Badge.ONLY_VALRAZO.value),
            sharedState.isFilterOn(Badge.ONE_PLUS_ONE.value)
        )
        val searchStateFlow = searchResult.second
        val searchPagingFlow = searchResult.first.map { SearchPagingMapper(paging = it) }
        // Yield lets a cancelled job stop here before it replaces the category's paging data.
        yield()
        val categoryStateFlow = getCategoryStateFlow(categoryId = category.id)
        // cachedIn keeps loaded pages in the view model scope, so recollecting does not reload
        // them. A fresh timestamp makes the new state differ from the old one, so the StateFlow
        // emits it.
        categoryStateFlow.update { state ->
            state.copy(
                searchPagingData = searchPagingFlow.cachedIn(viewModelScope),
                timestamp = System.currentTimeMillis()
            )
        }
        // Collecting the state flow suspends until the scope is cancelled.
        searchStateFlow.collect(SearchStateCollector(this))
    } else {
        val productResult = getProductPagingDataUseCase.productListPaged(
            category.id,
            categoryState.paging.nextPage(),
            categoryState.topics.map { it.id },
            sharedState.filter.brandIds,
            0,
            20
        )
        val productStateFlow = productResult.second
        val productPagingFlow = productResult.first.map {
            ProductPagingMapper(paging = it, categoryState = categoryState)
        }
        yield()
        val categoryStateFlow1 = getCategoryStateFlow(categoryId = category.id)
        categoryStateFlow1.update { state ->
            state.copy(
                productPagingData = productPagingFlow.cachedIn(viewModelScope),
                timestamp = System.currentTimeMillis()
            )
        }
        // Collecting the state flow suspends until the scope is cancelled.
        productStateFlow.collect(ProductStateCollector(this))
    }
}

/**
 * Sorts topics in ascending order of their order value.
 */
class ItemComparator : Comparator<OrderReviewTopic> {
    override fun compare(a: OrderReviewTopic, b: OrderReviewTopic): Int {
        return compareValues(a.order, b.order)
    }
}
