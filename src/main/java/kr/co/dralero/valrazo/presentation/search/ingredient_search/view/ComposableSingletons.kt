/*
 * Supplies fixed composable lambdas for the ingredient search result screen. Four of them render
 * IngredientSearchResultContent against fake data, and four supply lazy-list item content. Each of
 * the four screen lambdas builds an IngredientSearchViewState from FakeProductData, wraps one
 * PagingData.from snapshot and one total count in flowOf, and passes empty callbacks, so nothing a
 * user does changes what is drawn. They differ only in product count and in their LoadStates,
 * whose arguments are refresh, prepend and append in that order. Each screen lambda also calls
 * rememberLazyListState, so it must run inside composition.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import token.HdsTokenProperty
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import filter.ProductSearchFilter
import kotlinx.coroutines.flow.flowOf
import kr.co.dralero.valrazo.presentation.search.ingredient_search.data.FakeProductData
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3.IngredientSearchViewState
import kr.co.valrazo.designsystem.component.partialloading.HDSPartialLoading
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow

/**
 * Each val is initialized once, when the object is first accessed, so every use gets the same
 * lambda instance. Counts line up with totals: apiTotal emits 5, 5, 3 and 0 against 5, 5, 3 and 0
 * fake products. In lambda-1, prepend and append are NotLoading(true), meaning no further pages in
 * either direction; the other screen lambdas leave them NotLoading(false). The error case pairs an
 * empty list with a refresh Error, so the error path is drawn with no items beneath it. The
 * first() call on createSortTypes throws NoSuchElementException if that list is empty.
 */
internal object ComposableSingletons {
    // Preview: five products, list fully loaded
    val `lambda-1`: @Composable () -> Unit = {
        val selectedFilter = ProductSearchFilter.Theme(0, "테마 이름")
        val categoryTree = FakeProductData.createCategoryTree()
        val sortTypes = FakeProductData.createSortTypes()
        val selectedSortType = FakeProductData.createSortTypes().first()
        val apiTotal = flowOf(5)
        val pagingData = flowOf(
            PagingData.from(
                FakeProductData.createProductSummaries(5),
                LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true))
            )
        )
        IngredientSearchResultContent(
            IngredientSearchViewState(
                selectedFilter = selectedFilter,
                categoryTree = categoryTree,
                sortTypes = sortTypes,
                selectedSortType = selectedSortType,
                searchWord = "검색어",
                apiTotal = apiTotal,
                pagingData = pagingData
            ),
            rememberLazyListState(),
            onBackClick = {},
            onFilterClick = {},
            onSortTypeClick = {},
            onSearchBarClick = {},
            onFilterResetClick = {},
            onCategoryClick = {},
            onRetryClick = {},
            onProductClick = { _, _ -> },
            onProductImpression = { _, _ -> },
            onScrollTopClick = {},
            onFilterRemoveClick = {},
            onRefresh = {},
            onSortTypeSelect = {},
            onLoginClick = {},
            onDismiss = {}
        )
    }

    // Preview: five products, first page still loading
    val `lambda-2`: @Composable () -> Unit = {
        val selectedFilter = ProductSearchFilter.Theme(0, "테마 이름")
        val categoryTree = FakeProductData.createCategoryTree()
        val sortTypes = FakeProductData.createSortTypes()
        val selectedSortType = FakeProductData.createSortTypes().first()
        val apiTotal = flowOf(5)
        val pagingData = flowOf(
            PagingData.from(
                FakeProductData.createProductSummaries(5),
                LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
            )
        )
        IngredientSearchResultContent(
            IngredientSearchViewState(
                selectedFilter = selectedFilter,
                categoryTree = categoryTree,
                sortTypes = sortTypes,
                selectedSortType = selectedSortType,
                searchWord = "검색어",
                apiTotal = apiTotal,
                pagingData = pagingData
            ),
            rememberLazyListState(),
            onBackClick = {},
            onFilterClick = {},
            onSortTypeClick = {},
            onSearchBarClick = {},
            onFilterResetClick = {},
            onCategoryClick = {},
            onRetryClick = {},
            onProductClick = { _, _ -> },
            onProductImpression = { _, _ -> },
            onScrollTopClick = {},
            onFilterRemoveClick = {},
            onRefresh = {},
            onSortTypeSelect = {},
            onLoginClick = {},
            onDismiss = {}
        )
    }

    // Preview: three products, next page loading
    val `lambda-3`: @Composable () -> Unit = {
        val selectedFilter = ProductSearchFilter.Theme(0, "테마 이름")
        val categoryTree = FakeProductData.createCategoryTree()
        val sortTypes = FakeProductData.createSortTypes()
        val selectedSortType = FakeProductData.createSortTypes().first()
        val apiTotal = flowOf(3)
        val pagingData = flowOf(
            PagingData.from(
                FakeProductData.createProductSummaries(3),
                LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.Loading)
            )
        )
        IngredientSearchResultContent(
            IngredientSearchViewState(
                selectedFilter = selectedFilter,
                categoryTree = categoryTree,
                sortTypes = sortTypes,
                selectedSortType = selectedSortType,
                searchWord = "검색어",
                apiTotal = apiTotal,
                pagingData = pagingData
            ),
            rememberLazyListState(),
            onBackClick = {},
            onFilterClick = {},
            onSortTypeClick = {},
            onSearchBarClick = {},
            onFilterResetClick = {},
            onCategoryClick = {},
            onRetryClick = {},
            onProductClick = { _, _ -> },
            onProductImpression = { _, _ -> },
            onScrollTopClick = {},
            onFilterRemoveClick = {},
            onRefresh = {},
            onSortTypeSelect = {},
            onLoginClick = {},
            onDismiss = {}
        )
    }

    // Preview: no products, first page failed with an error
    val `lambda-4`: @Composable () -> Unit = {
        val selectedFilter = ProductSearchFilter.Theme(0, "테마 이름")
        val categoryTree = FakeProductData.createCategoryTree()
        val sortTypes = FakeProductData.createSortTypes()
        val selectedSortType = FakeProductData.createSortTypes().first()
        val apiTotal = flowOf(0)
        val pagingData = flowOf(
            PagingData.from(
                FakeProductData.createProductSummaries(0),
                LoadStates(
                    LoadState.Error(Exception("Show me the error alert")),
                    LoadState.NotLoading(false),
                    LoadState.NotLoading(false)
                )
            )
        )
        IngredientSearchResultContent(
            IngredientSearchViewState(
                selectedFilter = selectedFilter,
                categoryTree = categoryTree,
                sortTypes = sortTypes,
                selectedSortType = selectedSortType,
                searchWord = "검색어",
                apiTotal = apiTotal,
                pagingData = pagingData
            ),
            rememberLazyListState(),
            onBackClick = {},
            onFilterClick = {},
            onSortTypeClick = {},
            onSearchBarClick = {},
            onFilterResetClick = {},
            onCategoryClick = {},
            onRetryClick = {},
            onProductClick = { _, _ -> },
            onProductImpression = { _, _ -> },
            onScrollTopClick = {},
            onFilterRemoveClick = {},
            onRefresh = {},
            onSortTypeSelect = {},
            onLoginClick = {},
            onDismiss = {}
        )
    }

    // Sticky header: shadow along the top edge
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        HdsShadow(HdsTokenProperty.Shadow.TOP)
    }

    // Placeholder row shown for each skeleton item
    val `lambda-6`: @Composable LazyItemScope.(Int) -> Unit = {
        IngredientSearchResultProductSkeleton()
    }

    /**
     * Item content for a single lazy-list entry that delegates to ingredientSearchResultEmptyList.
     * Unlike lambda-6, its receiver type takes no index, so it fits an item call that adds one row
     * rather than an items call that repeats once per count.
     */
    val `lambda-7`: @Composable LazyItemScope.() -> Unit = {
        ingredientSearchResultEmptyList()
    }

    // Footer shown while the next page is loading
    val `lambda-8`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            // The first argument equals the Box's 48.dp height, and align comes from the Box
            // content scope, which places the indicator at the center of the full-width row.
            // Changing the Box height without changing this argument, or the reverse, puts the two
            // out of step.
            HDSPartialLoading(48.dp, Modifier.align(Alignment.Center))
        }
    }
}
