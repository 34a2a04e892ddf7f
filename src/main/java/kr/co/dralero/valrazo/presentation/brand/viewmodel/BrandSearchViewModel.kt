/*
 * Runs a paged product search on a brand screen, turning UI intents into actions and actions into
 * state flows and one-time events. toAction maps each BrandSearchIntent to one BrandSearchAction,
 * and handleAction runs each action in its own coroutine. Search actions first call
 * takeOverSearch, so only the newest search coroutine keeps running. A search then either loads
 * filter and sort options with searchWithFilters or re-queries with the current selections through
 * fetchSearchProductCount. Both paths end in searchRepositoryPaging, whose cached paging flow is
 * stored in _uiState as a Success. Until setPageIndex runs, _pageIndex stays -1 and every request
 * carries that value.
 */
package kr.co.dralero.valrazo.presentation.brand.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.bridge.UiAction
import app.bridge.UiIntent
import base.IntentViewModel
import app.cart.CartCount
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchByFiltersUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchResultsUseCase
import kr.co.dralero.valrazo.domain.search.usecase.SearchProductsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCartCountUseCase
import kr.co.dralero.valrazo.presentation.brand.model.ProductFilter
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import logging.Logger
import app.review2.Product
import kr.co.dralero.valrazo.R
import model.SnackBarLeftIcon
import model.SnackBarIconState
import app.product4.OrderEntity
import app.product4.SearchBrandProductResultEntity
import app.review2.toProduct

/**
 * Hilt injects the use cases and ResourceProvider. Screen state lives in StateFlows, and one-time
 * events go out through SharedFlows.
 */
@HiltViewModel
class BrandSearchViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getSearchProductFilterAndSortUseCase: ObserveSearchResultsUseCase,
    private val getBrandSearchProductUseCase: SearchProductsUseCase,
    private val getSearchProductCountAsFlowUseCase: ObserveSearchByFiltersUseCase
) : IntentViewModel() {
    /**
     * Starts at -1 and changes only through setPageIndex. buildBrandParams turns it into the
     * brands parameter of every request, so a search made before setPageIndex sends -1.
     */
    private val _pageIndex = MutableStateFlow(-1)
    val pageIndexFlow: StateFlow<Int> = _pageIndex

    /**
     * One-time events for the screen, emitted on effects. Most mirror a click or impression action
     * one to one and carry the same index, product or goods.
     */
    sealed class ViewEvent {
        object ScreenEntered : ViewEvent()
        object BackPressed : ViewEvent()
        object ErrorRetryClickEvent : ViewEvent()
        object RetryClicked : ViewEvent()
        object ScrollToTop : ViewEvent()
        object BackClickEvent : ViewEvent()
        data class ProductClickEvent(val index: Int, val product: Product) : ViewEvent()
        data class MoreProductButtonClickEvent(val product: Product) : ViewEvent()
        data class MoreProductGoodsClickEvent(val index: Int, val goods: SaleGoods, val origin: Product) : ViewEvent()
        data class ImpressionProduct(val index: Int, val product: Product) : ViewEvent()
        data class ImpressionMoreProductGoods(val index: Int, val goods: SaleGoods, val product: Product) : ViewEvent()
        data class ImeActionClickEvent(val query: String) : ViewEvent()
        data class SearchIconClickEvent(val query: String) : ViewEvent()
    }

    /**
     * Has no replay and no buffer. An emit with no collector is dropped, and with collectors
     * present the handling coroutine suspends until each one has received the event.
     */
    private val _effects = MutableSharedFlow<ViewEvent>()
    val effects = _effects.asSharedFlow()

    /**
     * Input from the UI. toAction maps each of these cases to exactly one BrandSearchAction.
     */
    sealed class BrandSearchIntent : UiIntent {
        data class ChangeSearchQuery(val query: String) : BrandSearchIntent()
        object ClearSearchQuery : BrandSearchIntent()
        object ClickBack : BrandSearchIntent()
        object ClickSearchBar : BrandSearchIntent()
        object CloseSearch : BrandSearchIntent()
        data class UniqueFilterClick(val filter: ProductFilter) : BrandSearchIntent()
        data class ClickProduct(val index: Int, val product: Product) : BrandSearchIntent()
        data class ClickMoreProductButton(val product: Product) : BrandSearchIntent()
        data class ClickMoreProductGoods(val index: Int, val goods: SaleGoods, val origin: Product) : BrandSearchIntent()
        data class ChangeSort(val selectedIndex: Int) : BrandSearchIntent()
        object LoadMore : BrandSearchIntent()
        data class ImpressionProduct(val index: Int, val product: Product) : BrandSearchIntent()
        data class ImpressionMoreProductGoods(val index: Int, val goods: SaleGoods, val product: Product) : BrandSearchIntent()
        data class ShowSnackBar(val message: String, val icon: SnackBarLeftIcon) : BrandSearchIntent()
        data class ImeActionClick(val query: String) : BrandSearchIntent()
        data class SearchIconClick(val query: String) : BrandSearchIntent()
        data class UpdateCategoryFilter(val filter: ProductFilter?) : BrandSearchIntent()
        data class FetchSearchProductCount(val filter: ProductFilter?) : BrandSearchIntent()
        object RetrySearch : BrandSearchIntent()
    }


    /**
     * Every case here has its own branch in handleAction.
     */
    sealed class BrandSearchAction : UiAction {
        object SearchStarted : BrandSearchAction()
        object SearchBarClosed : BrandSearchAction()
        object SearchCancelled : BrandSearchAction()
        object SearchRetried : BrandSearchAction()
        data class SearchQueryChanged(val query: String) : BrandSearchAction()
        data class UniqueFilterClicked(val filter: ProductFilter) : BrandSearchAction()
        data class ProductClicked(val index: Int, val product: Product) : BrandSearchAction()
        data class MoreProductButtonClicked(val product: Product) : BrandSearchAction()
        data class ImpressionProduct(val index: Int, val product: Product) : BrandSearchAction()
        data class MoreProductGoodsClicked(val index: Int, val goods: SaleGoods, val origin: Product) : BrandSearchAction()
        data class SortChanged(val selectedIndex: Int) : BrandSearchAction()
        data class ImpressionMoreProductGoods(val index: Int, val goods: SaleGoods, val product: Product) : BrandSearchAction()
        data class SnackBarShown(val message: String, val icon: SnackBarLeftIcon) : BrandSearchAction()
        data class ImeActionClicked(val query: String) : BrandSearchAction()
        data class SearchIconClicked(val query: String) : BrandSearchAction()
        data class CategoryFilterUpdated(val filter: ProductFilter?) : BrandSearchAction()
        data class SearchProductCountFetched(val filter: ProductFilter?) : BrandSearchAction()
        object ListEndReached : BrandSearchAction()
        object BackPressed : BrandSearchAction()


    }

    override fun handleAction(action: UiAction) {
        // Each action runs in its own coroutine. A new search cancels the one before it and waits
        // for it to end, so the latest search decides _uiState.
        viewModelScope.launch {
            // The when has no else branch, so an action of any other UiAction type does nothing.
            when (action) {
                is BrandSearchAction.BackPressed -> _effects.emit(ViewEvent.BackClickEvent)
                is BrandSearchAction.SearchStarted -> {
                    // ScreenEntered is sent before the cart count starts. loadCartCount keeps
                    // collecting, so this coroutine stays alive while that flow is open.
                    _effects.emit(ViewEvent.ScreenEntered)
                    loadCartCount()
                }

                is BrandSearchAction.SearchCancelled -> _searchQueryInput.value = ""
                is BrandSearchAction.SearchBarClosed -> _effects.emit(ViewEvent.BackPressed)
                is BrandSearchAction.ListEndReached -> _effects.emit(ViewEvent.ScrollToTop)
                is BrandSearchAction.SearchRetried -> {
                    // Retry works from the last submitted query, not from the text still in the
                    // input. searchWithFilters also clears every selection and reloads filters and
                    // orders from scratch.
                    takeOverSearch()
                    _effects.emit(ViewEvent.RetryClicked)
                    searchWithFilters(_searchQuery.value)
                }

                is BrandSearchAction.SearchQueryChanged -> _searchQueryInput.value = action.query
                is BrandSearchAction.ImeActionClicked -> {
                    // takeOverSearch runs before the event is emitted, so any older search is
                    // already cancelled when the screen hears of the new query.
                    takeOverSearch()
                    _effects.emit(ViewEvent.ImeActionClickEvent(action.query))
                    requestSearch(action.query)
                }

                is BrandSearchAction.SearchIconClicked -> {
                    takeOverSearch()
                    _effects.emit(ViewEvent.SearchIconClickEvent(action.query))
                    requestSearch(action.query)
                }

                is BrandSearchAction.UniqueFilterClicked -> {
                    takeOverSearch()
                    // Clicking the selected filter again turns it off. With filter A selected, a
                    // second click on A stores null, while a click on B replaces A with B.
                    _selectedFilter.value = if (_selectedFilter.value == action.filter) null else action.filter
                    fetchSearchProductCount(_searchQuery.value)
                }

                is BrandSearchAction.CategoryFilterUpdated -> {
                    takeOverSearch()
                    _categoryFilter.value = action.filter
                    // Re-queries with the last submitted query rather than the input text.
                    fetchSearchProductCount(_searchQuery.value)
                }

                is BrandSearchAction.SortChanged -> {
                    takeOverSearch()
                    // getOrNull turns an index outside _suggestions into null. With three orders,
                    // index 3 gives null, and fetchSearchProductCount then reaches its !! and ends
                    // in the Error state.
                    _selectedSort.value = _suggestions.value.getOrNull(action.selectedIndex)
                    fetchSearchProductCount(_searchQuery.value)
                }

                is BrandSearchAction.SearchProductCountFetched -> observeSearchResults(action.filter)
                is BrandSearchAction.SnackBarShown -> _snackBars.emit(SnackBar(action.message, action.icon))
                is BrandSearchAction.ProductClicked -> _effects.emit(
                    ViewEvent.ProductClickEvent(action.index, action.product)
                )

                is BrandSearchAction.MoreProductButtonClicked -> _effects.emit(
                    ViewEvent.MoreProductButtonClickEvent(action.product)
                )

                is BrandSearchAction.MoreProductGoodsClicked -> _effects.emit(
                    ViewEvent.MoreProductGoodsClickEvent(action.index, action.goods, action.origin)
                )

                is BrandSearchAction.ImpressionProduct -> _effects.emit(
                    ViewEvent.ImpressionProduct(action.index, action.product)
                )

                is BrandSearchAction.ImpressionMoreProductGoods -> _effects.emit(
                    ViewEvent.ImpressionMoreProductGoods(action.index, action.goods, action.product)
                )
            }
        }
    }

    /**
     * Only maps, with no side effects. LoadMore becomes ListEndReached, which handleAction answers
     * only with a ScrollToTop event. An intent that is not a BrandSearchIntent reaches else and
     * throws IllegalArgumentException.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is BrandSearchIntent.RetrySearch -> BrandSearchAction.SearchRetried
            is BrandSearchIntent.LoadMore -> BrandSearchAction.ListEndReached
            is BrandSearchIntent.ClickSearchBar -> BrandSearchAction.SearchStarted
            is BrandSearchIntent.ChangeSearchQuery -> BrandSearchAction.SearchQueryChanged(intent.query)
            is BrandSearchIntent.ClearSearchQuery -> BrandSearchAction.SearchCancelled
            is BrandSearchIntent.SearchIconClick -> BrandSearchAction.SearchIconClicked(intent.query)
            is BrandSearchIntent.ImeActionClick -> BrandSearchAction.ImeActionClicked(intent.query)
            is BrandSearchIntent.UniqueFilterClick -> BrandSearchAction.UniqueFilterClicked(intent.filter)
            is BrandSearchIntent.UpdateCategoryFilter -> BrandSearchAction.CategoryFilterUpdated(intent.filter)
            is BrandSearchIntent.ChangeSort -> BrandSearchAction.SortChanged(intent.selectedIndex)
            is BrandSearchIntent.CloseSearch -> BrandSearchAction.SearchBarClosed
            is BrandSearchIntent.ShowSnackBar -> BrandSearchAction.SnackBarShown(intent.message, intent.icon)
            is BrandSearchIntent.FetchSearchProductCount -> BrandSearchAction.SearchProductCountFetched(intent.filter)
            is BrandSearchIntent.ClickProduct -> BrandSearchAction.ProductClicked(intent.index, intent.product)
            is BrandSearchIntent.ClickMoreProductGoods -> BrandSearchAction.MoreProductGoodsClicked(
                intent.index,
                intent.goods,
                intent.origin
            )

            is BrandSearchIntent.ImpressionProduct -> BrandSearchAction.ImpressionProduct(
                intent.index,
                intent.product
            )

            is BrandSearchIntent.ClickMoreProductButton -> BrandSearchAction.MoreProductButtonClicked(intent.product)
            is BrandSearchIntent.ImpressionMoreProductGoods -> BrandSearchAction.ImpressionMoreProductGoods(
                intent.index,
                intent.goods,
                intent.product
            )

            is BrandSearchIntent.ClickBack -> BrandSearchAction.BackPressed
            else -> throw IllegalArgumentException("Unknown intent: $intent")
        }
    }

    /**
     * Success carries flows rather than data, so the UI collects loadResult and productPagingData
     * itself. Loading appears only as the starting value; later searches show progress through
     * loadingFlow instead.
     */
    sealed class BrandSearchState {
        object Loading : BrandSearchState()
        data class Error(val throwable: Throwable) : BrandSearchState()
        data class Success(
            val query: String,
            val loadResult: Flow<SearchBrandProductResultEntity>,
            val productPagingData: Flow<PagingData<Product>>
        ) : BrandSearchState()

    }

    /**
     * UI State
     */
    private val _loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Set true when each search starts and false when it ends, whether it finished, failed or was
     * cancelled.
     */
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    /**
     * Holds the text being typed. It is kept apart from _searchQuery, which holds the query last
     * submitted.
     */
    private val _searchQueryInput = MutableStateFlow("")
    val searchQueryInputFlow: StateFlow<String> = _searchQueryInput

    /**
     * Holds the filter options from the last searchWithFilters response. It stays empty until
     * then, and requestSearch uses that to decide whether filters still need loading.
     */
    private val _appliedFilters: MutableStateFlow<List<ProductFilter>> = MutableStateFlow(emptyList())
    val appliedFiltersFlow: StateFlow<List<ProductFilter>> = _appliedFilters

    private val _selectedFilter: MutableStateFlow<ProductFilter?> = MutableStateFlow(null)
    val selectedFilterFlow: StateFlow<ProductFilter?> = _selectedFilter

    private val _categoryFilter = MutableStateFlow<ProductFilter?>(null)
    val categoryFilterFlow: StateFlow<ProductFilter?> = _categoryFilter

    /**
     * Holds the sort orders from the last response. SortChanged indexes into this list, and
     * searchWithFilters takes its first entry as the default.
     */
    private val _suggestions: MutableStateFlow<List<OrderEntity>> = MutableStateFlow(emptyList())
    val suggestionsFlow: StateFlow<List<OrderEntity>> = _suggestions

    private val _selectedSort: MutableStateFlow<OrderEntity?> = MutableStateFlow(null)
    val selectedSortFlow: StateFlow<OrderEntity?> = _selectedSort

    /**
     * Each search replaces this value as a whole. The last writer wins, and takeOverSearch keeps
     * that writer the newest search.
     */
    private val _uiState: MutableStateFlow<BrandSearchState> = MutableStateFlow(BrandSearchState.Loading)
    val uiStateFlow: StateFlow<BrandSearchState> = _uiState

    /**
     * key defaults to the creation time in milliseconds, so two snack bars with the same message
     * and icon still differ as data class values.
     */
    data class SnackBar(val message: String, val icon: SnackBarLeftIcon, val key: Long = System.currentTimeMillis())

    private val _snackBars = MutableSharedFlow<SnackBar>()
    val snackBars = _snackBars.asSharedFlow()

    /**
     * observeSearchResults stores the product count here and writes 0 after an error, which is
     * also the starting value.
     */
    private val _selectedSortIndex = MutableStateFlow(0)
    val selectedSortIndexFlow: StateFlow<Int> = _selectedSortIndex

    // 현재 검색 쿼리를 추적하는 StateFlow
    private val _searchQuery = MutableStateFlow("")

    /**
     * Job of the coroutine that last called takeOverSearch; only that coroutine's search is meant
     * to keep running.
     */
    private var searchJob: Job? = null

    /**
     * Scope that holds the cachedIn pages of the current search; newPagingScope cancels it and
     * replaces it.
     */
    private var pagingScope: CoroutineScope? = null

    /**
     * Records the caller's own Job first, then cancels the previous Job and waits for it. The join
     * runs under NonCancellable, so even a caller cancelled meanwhile waits until the old search
     * has run its catch, finally and onCompletion steps before it goes on or stops.
     */
    private suspend fun takeOverSearch() {
        val previous = searchJob
        searchJob = currentCoroutineContext()[Job]
        withContext(NonCancellable) { previous?.cancelAndJoin() }
    }

    /**
     * The new SupervisorJob is a child of viewModelScope's Job. The scope therefore ends when the
     * ViewModel is cleared, and a failing child cancels neither its siblings nor the parent.
     */
    private fun newPagingScope(): CoroutineScope {
        pagingScope?.cancel()
        return CoroutineScope(
            viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job])
        ).also { pagingScope = it }
    }

    /**
     * Cart count for the screen. loadCartCount fills it and falls back to a default CartCount on
     * error.
     */
    private val _brandState = MutableStateFlow(CartCount())
    val brandState = _brandState

    /**
     * Resets filter, category and sort together. requestSearch treats the next search as fresh
     * only if _appliedFilters is also empty.
     */
    fun clearSelections() {
        _selectedFilter.value = null
        _categoryFilter.value = null
        _selectedSort.value = null
    }

    /**
     * 키워드 검색 목록을 가져온다.
     */
    private suspend fun searchWithFilters(query: String) {

        // Selections are cleared before anything else, so a retry or first search never reuses an
        // old filter or sort.
        clearSelections()

        _searchQuery.value = query

        // This map is used only to ask for filters and orders. The product request in map builds
        // its own map from _pageIndex and carries no filter or category.
        val brandParams = buildBrandParams(_pageIndex.value)

        // Each emission replaces filters, orders and sort and builds a new paging flow. The call
        // returns only when the use case's flow ends or fails, or when the next takeOverSearch
        // cancels this coroutine.
        getSearchProductFilterAndSortUseCase.observeSearchResults(query, brandParams)
            .onStart { _loadingFlow.value = true }
            .map { filterAndSort ->
                _appliedFilters.value = filterAndSort.filters.map { ProductFilter.fromResponse(it) }
                _suggestions.value = filterAndSort.orders
                // first() throws NoSuchElementException when there are no orders, and the catch
                // below turns that into the Error state.
                val selectedSort = filterAndSort.orders.first()
                _selectedSort.value = selectedSort
                searchRepositoryPaging(query, selectedSort.id, buildBrandParams(_pageIndex.value))
            }
            .catch { error ->
                Logger.e(error)
                // Catches errors from the use case flow and the map step above it. Errors thrown
                // inside collect below are not caught here.
                _uiState.value = BrandSearchState.Error(error)
            }
            .onCompletion { _loadingFlow.value = false }
            .collect { (pagingData, loadResult) ->
                _uiState.value = BrandSearchState.Success(
                    query, loadResult, pagingData
                )
            }
    }

    // 선택된 조건에 해당하는 상품 수를 구한다.
    private suspend fun observeSearchResults(categoryFilter: ProductFilter?) {
        // With map addition, later maps win on equal keys. A selected filter whose key is brands
        // would replace the brands entry from buildBrandParams. The category comes from the
        // argument, not from _categoryFilter.
        val searchParams = buildBrandParams(_pageIndex.value) + buildFilterParams(_selectedFilter.value) + buildCategoryParams(categoryFilter)

        // Reads the last submitted query and collects until the count flow ends. This path does
        // not call takeOverSearch, so a newer search does not stop it.
        getSearchProductCountAsFlowUseCase.observeSearchByFilters(_searchQuery.value, searchParams)
            .catch { error ->
                Logger.e(error)
                // On failure the count falls back to 0 and an error snack bar is emitted. That
                // emit suspends until the snack bar collectors receive it.
                _selectedSortIndex.value = 0
                _snackBars.emit(
                    SnackBar(
                        resourceProvider.getString(R.string.api_error_retry_later),
                        SnackBarLeftIcon.Icon(SnackBarIconState.Error)
                    )
                )
            }
            .collect { count ->
                _selectedSortIndex.value = count
            }
    }

    /**
     * Runs the use case on Dispatchers.IO and returns a Pair of the mapped, cached paging flow and
     * the load-result flow. Callers destructure the pair in that order.
     */
    private suspend fun searchRepositoryPaging(
        query: String,
        orderType: String,
        filterMap: Map<String, List<String>>) = withContext(Dispatchers.IO) {
            // Passes 0 and BRAND_PROCESS_CNT, which is 20, as the first two arguments, followed by
            // the query, order id and parameter map.
            val (pagingData, loadResult) =
                getBrandSearchProductUseCase.searchWithFilters(0, BRAND_PROCESS_CNT, query, orderType, filterMap)
            // cachedIn keeps loaded pages in a per-search scope so a new collector reuses them. Each
            // search builds a fresh cached flow and cancels the scope of the one before it.
            pagingData
                .map { page -> page.map { it.toProduct() } }
                .cachedIn(newPagingScope()) to loadResult
    }

    /**
     * Collects the cart count flow for as long as it emits. An error leaves a default CartCount in
     * _brandState.
     */
    private suspend fun loadCartCount() {
        getCartCountUseCase.execute()
            .catch { error ->
                Logger.e(error)
                _brandState.value = CartCount()
            }
            .collect { response ->
                _brandState.value = response
            }
    }

    // 필터와 정렬 정보가 없으면 먼저 불러오고, 있으면 현재 조건으로 다시 검색한다.
    private suspend fun requestSearch(query: String) {
        // Counts as fresh only when both are unset. Once a search has loaded filters, later
        // submissions skip the filter load and re-query with the current selections.
        if (_appliedFilters.value.isEmpty() && _selectedSort.value == null) {
            searchWithFilters(query)
        } else {
            fetchSearchProductCount(query)
        }
    }

    /**
     * Constant
     */
    companion object {
        /**
         * Passed to the use case, next to the start value 0, in searchRepositoryPaging.
         */
        private const val BRAND_PROCESS_CNT = 20
    }


    /**
     * Changes affect only the requests built after the call, so it should be called before the
     * first search.
     */
    fun setPageIndex(initialIndex: Int) {
        _pageIndex.value = initialIndex
    }

    /**
     * 브랜드 검색에서만 필요한 필터 파라미터를 생성해주는 메소드 입니다.
     *
     * @param pageIdx 필터 파라미터를 추가할 페이지 인덱스입니다.
     */
    private fun buildBrandParams(pageIdx: Int): Map<String, List<String>>{
        // Page index 12 gives {brands: [12]}, and the default -1 gives {brands: [-1]}, both as
        // strings.
        return mapOf("brands" to listOf(pageIdx.toString()))
    }

    fun buildCategoryParams(categoryFilter: ProductFilter?): Map<String, List<String>> {
        // A null filter, or a filter with a null id, gives an empty map, so the category adds
        // nothing to the request.
        return categoryFilter?.id?.let {
            mapOf("selectedCategoryCode" to listOf(it))
        } ?: mapOf()
    }

    fun buildFilterParams(selectedFilter: ProductFilter?): Map<String, List<String>> {
        // Both key and id are needed, and if either is null the filter is left out. A filter with
        // key color and id red gives {color: [red]}.
        return if (selectedFilter?.key != null && selectedFilter.id != null) {
            mapOf(selectedFilter.key to listOf(selectedFilter.id))
        } else {
            emptyMap()
        }
    }

    /**
     * 필터링된 검색 전체 항목데이터를 불러오는 메소드 입니다.
     *
     * 검색 쿼리를 인자로 받아, 선택된 필터와 카테고리 필터, 페이지 인덱스 및 선택된 정렬 기준을 적용하여
     * 서버와 통신하고 상태를 업데이트 하고 로딩 상태를 관리합니다.
     *
     * @return Unit 예외 처리와 상태 업데이트를 수행합니다.
     */
    private suspend fun fetchSearchProductCount(query: String) {
        // _searchQuery is updated before the request, so even a failed search becomes the query
        // that retry and filter changes reuse.
        try {
            _searchQuery.value = query
            _loadingFlow.value = true
            val filterParams = buildBrandParams(_pageIndex.value) + buildFilterParams(_selectedFilter.value)
            // Unlike observeSearchResults, this path reads the category from _categoryFilter, and
            // a null category adds nothing.
            val paramsWithCategory = _categoryFilter.value?.let { filterParams + buildCategoryParams(it) }
                ?: filterParams
            // Throws NullPointerException when no sort is selected, for example before the first
            // searchWithFilters or after an out-of-range SortChanged. The catch below turns this
            // into the Error state.
            val orderType = _selectedSort.value!!.id
            // Builds a new cached paging flow and cancels the paging scope of the previous search.
            val (pagingData, loadResult) = searchRepositoryPaging(query, orderType, paramsWithCategory)
            _uiState.value = BrandSearchState.Success(
                query, loadResult, pagingData
            )
        } catch (error: Exception) {
            // Cancellation is rethrown so that takeOverSearch's cancelAndJoin ends this coroutine
            // without it writing an Error state.
            if (error is CancellationException) throw error
            Logger.e(error)
            _uiState.value = BrandSearchState.Error(error)
        } finally {
            // Also runs on cancellation. takeOverSearch waits for the old search to end, so the
            // old search writes false before the new search sets true.
            _loadingFlow.value = false
        }
    }

}
