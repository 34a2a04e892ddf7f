/*
 * Holds ready-made composable lambdas for the ingredient search result screen. One wires the
 * screen to IngredientSearchViewModel3 built on fake data sources, and one renders the preview
 * from a fixed view state. The third shows the loading indicator. Their function types let them go
 * into any slot that takes a `@Composable () -> Unit`, or AnimatedVisibility content for the
 * loading one. The lambdas share no state, and each builds its inputs when it is invoked.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase
import kr.co.dralero.valrazo.domain.search.usecase.FetchIngredientDetailUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchItemUseCase
import kr.co.dralero.valrazo.domain.search.usecase.SearchResultUseCase
import kr.co.dralero.valrazo.domain.search.usecase.SearchSortProvider
import kr.co.dralero.valrazo.presentation.search.ingredient_search.data.FakeProductData
import kr.co.dralero.valrazo.presentation.search.ingredient_search.data.FakeSearchData
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel3
import app.search.SearchFilter
import theme.LoadingBackgroundColor
import app.usecase2.ObserveIngredientUseCase

/**
 * The screen lambda injects the fake sources into each use case, and FakeIngredientSearchSource
 * backs both ObserveSearchItemUseCase and ObserveIngredientUseCase. In the preview,
 * PagingData.from marks refresh as not at the end, but prepend and append as having reached it, so
 * the list shows the 10 fake products and asks for no more pages. There, totalCount emits 10 once,
 * and productVariants() runs twice, feeding the variant list and the selected variant separately.
 * MutableStateFlow lets SearchResultPreview collect the state as a live value. The test tag
 * "loading" lets UI tests find the indicator.
 */
object IngredientSearchComposables {
    // 가짜 데이터로 구성한 ViewModel을 사용하는 검색 결과 화면
    val searchResultScreenLambda: @Composable () -> Unit = {
        IngredientSearchResultScreen(
            0, 0, 0, 0, "성분", true, "",
            viewModel = IngredientSearchViewModel3(
                observeSearchItemUseCase = ObserveSearchItemUseCase(
                    FakeSearchData.FakeIngredientSearchSource
                ),
                fetchIngredientDetailUseCase = FetchIngredientDetailUseCase(
                    FakeProductData.FakeProductDetailSource
                ),
                observeIngredientUseCase = ObserveIngredientUseCase(
                    FakeSearchData.FakeIngredientSearchSource
                ),
                observeSearchResultUseCase = CategorySearchUseCase(
                    FakeProductData.FakeProductSearchSource
                ),
                searchSortProvider = SearchSortProvider(),
                searchResultUseCase = SearchResultUseCase(
                    FakeProductData.FakeSearchApi
                ),
            ),
        )
    }

    // 가짜 상태값으로 그리는 검색 결과 화면
    val searchResultPreviewLambda: @Composable () -> Unit = {
        val theme = SearchFilter.Theme(0, "테마 이름")
        val fakeProducts = FakeProductData.products()
        val tempList = FakeProductData.productVariants()
        val fakeProductVariant = FakeProductData.productVariants().r0()
        val totalCount = flowOf(10)
        val fakeFlow =
            flowOf(
                PagingData.from(
                    FakeProductData.pagingProducts(10),
                    LoadStates(
                        refresh = LoadState.NotLoading(false),
                        prepend = LoadState.NotLoading(true),
                        append = LoadState.NotLoading(true),
                    ),
                )
            )

        val searchItem = IngredientSearchViewModel3.IngredientSearchViewState(
            theme = theme,
            products = fakeProducts,
            productVariants = tempList,
            selectedProductVariant = fakeProductVariant,
            ingredient = "검색어",
            totalCount = totalCount,
            ingredientProductsResponse = fakeFlow,
        )
        val flowSearchItem = MutableStateFlow(searchItem)

        SearchResultPreview(flowSearchItem)
    }

    // 로딩 중일 때 보여지는 화면
    val loadingIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        IngredientSearchResultLoading(
            modifier = Modifier
                .f()
                .testTag("loading")
                .background(LoadingBackgroundColor),
        )
    }
}
