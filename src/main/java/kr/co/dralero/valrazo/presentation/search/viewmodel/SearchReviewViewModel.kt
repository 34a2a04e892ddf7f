/*
 * Drives a review search screen by turning use-case flows into one SyroRexWriteComponent state.
 * loadSearchResults combines four flows (reviews, count, orders and filters, whether the user has
 * items) into a Success. The other methods read the current Success, run the search again with a
 * changed order, filter set or continuation token, and store a copy. Most requests run in
 * viewModelScope, show loading on start, hide it on completion, and on failure set Idle and report
 * NoErrorInfo. Filters reach the use cases as a key-to-values map built by groupFiltersByKey.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.product4.OrderEntity
import auth.TokenState
import app.product4.SearchReviewFiltersEntity.FilterEntity
import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.mypage.HasItemsFlowUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchQueryUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchSuggestionsUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSortedSearchUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase

@HiltViewModel
class SearchReviewViewModel @Inject constructor(
    private val getSearchReviewsUseCase: ObserveSortedSearchUseCase,
    private val getSearchReviewsCountUseCase: ObserveSearchQueryUseCase,
    private val getSearchReviewFiltersUserCase: ObserveSearchSuggestionsUseCase,
    private val isUserWriteReviewUseCase: HasItemsFlowUseCase,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
) : LoadingViewModel() {

    /**
     * Starts as Failure, so every method that needs Success returns early until
     * loadSearchResults has emitted a result.
     */
    private val uiStateFlow = MutableStateFlow<SyroRexWriteComponent>(SyroRexWriteComponent.Failure)
    val uiState: StateFlow<SyroRexWriteComponent> = uiStateFlow

    /**
     * Compose-observable count written by searchWithFilters, applyFilters and toggleFilter;
     * loadSearchResults and paging leave it unchanged.
     */
    var page by mutableIntStateOf(0)

    /**
     * Invalid when no signed-in user is stored: the review results need the user's own reviews.
     */
    val tokenState: TokenState
        get() = if (getUserUseCase.observeUserPreference() == null) TokenState.Invalid else TokenState.Valid

    fun searchWithOrder(query: String, order: OrderEntity) {
        // The copy in collect is built from this snapshot, so any state change made between the
        // call and the emission is overwritten.
        val result = uiState.value as? SyroRexWriteComponent.Success ?: return
        viewModelScope.launch {
            // Keeps the selected filters but replaces reviews and nextToken, so paging starts
            // again from the first page of the new order.
            getSearchReviewsUseCase.observeSortedSearch(query, order.id, groupFiltersByKey(result.selectedFilters))
                .onStart {
                    showLoading()
                }
                .catch {
                    // Replacing Success with Idle drops the loaded data, and every Success-guarded
                    // method then returns early until loadSearchResults succeeds again.
                    uiStateFlow.value = SyroRexWriteComponent.Idle
                    setError(NoErrorInfo())
                }
                .onCompletion {
                    hideLoading()
                }
                .collect {
                    uiStateFlow.value = result.copy(
                        reviews = it.reviews,
                        currentOrder = order,
                        nextToken = it.nextToken,
                    )
                }
        }
    }

    fun searchWithFilters(query: String, filters: List<FilterEntity>) {
        viewModelScope.launch {
            // Touches neither uiState nor the loading indicator; each emitted count goes only into
            // page, and after an error page keeps its last value.
            getSearchReviewsCountUseCase.observeSearchQuery(query, groupFiltersByKey(filters))
                .catch {
                    setError(NoErrorInfo())
                }.collect { page = it }
        }
    }

    fun refreshWriteReviewState() {
        val result = uiState.value as? SyroRexWriteComponent.Success ?: return
        viewModelScope.launch {
            isUserWriteReviewUseCase.observeHasItems()
                .take(1)
                .catch { }
                .collect {
                    // Reads the state again at emission instead of using the snapshot, so updates
                    // made in the meantime survive; if the state is no longer Success, nothing is
                    // written.
                    val current = uiState.value as? SyroRexWriteComponent.Success ?: return@collect
                    uiStateFlow.value = current.copy(
                        isUserNeedToReview = !it
                    )
                }
        }
    }

    fun searchReviewCount(query: String) {
        // Blocks a second next-page request while any request is loading, so the same page is not
        // fetched and appended twice.
        if (loading.value == true) return

        val result = uiState.value as? SyroRexWriteComponent.Success ?: return

        // An empty token means there is no further page to request.
        if (result.nextToken.isEmpty()) return

        viewModelScope.launch {
            getSearchReviewsUseCase.observeSortedSearch(
                query,
                result.currentOrder.id,
                groupFiltersByKey(result.selectedFilters),
                result.nextToken
            )
                .onStart {
                    showLoading()
                }
                .catch {
                    uiStateFlow.value = SyroRexWriteComponent.Idle
                    setError(NoErrorInfo())
                }
                .onCompletion {
                    hideLoading()
                }
                .collect {
                    // A returned token equal to the one sent is skipped, so the same batch is not
                    // appended a second time.
                    if (result.nextToken == it.nextToken) {
                        return@collect
                    }

                    // Appends to the snapshot's list: 20 loaded reviews plus a page of 20 gives
                    // 40, and the new token is used for the next call.
                    uiStateFlow.value = result.copy(
                        reviews = result.reviews + it.reviews,
                        nextToken = it.nextToken,
                    )
                }
        }
    }

    fun loadSearchResults(query: String) {
        viewModelScope.launch {
            // combine waits until all four flows have emitted, then rebuilds the whole Success
            // whenever any of them emits again. currentOrder is reset to the first order each
            // time. An empty orders list makes first() throw, which the catch below turns into
            // Idle.
            combine(
                getSearchReviewsUseCase.observeSortedSearch(query),
                getSearchReviewsCountUseCase.observeSearchQuery(query),
                getSearchReviewFiltersUserCase.observeSearchSuggestions(query),
                isUserWriteReviewUseCase.observeHasItems(),
            ) { reviews, count, sorting, hasItems ->
                SyroRexWriteComponent.Success(
                    totalCount = count,
                    reviews = reviews.reviews,
                    currentOrder = sorting.orders.first(),
                    orders = sorting.orders,
                    filters = sorting.filters,
                    isUserNeedToReview = hasItems.not(),
                    nextToken = reviews.nextToken,
                )
            }
                .onStart {
                    showLoading()
                }
                .catch {
                    uiStateFlow.value = SyroRexWriteComponent.Idle
                    setError(NoErrorInfo())
                }
                .onCompletion {
                    hideLoading()
                }
                .collect {
                    uiStateFlow.value = it
                }
        }
    }

    fun applyFilters(query: String, filters: List<FilterEntity>) {
        val result = uiState.value as? SyroRexWriteComponent.Success ?: return
        // Drops filters whose items list exists but is empty and keeps those with null items, so
        // [A(items=null), B(items=[]), C(items=[x])] becomes [A, C].
        val selectedFilters = filters.filter { it.items == null || it.items!!.isNotEmpty() }
        viewModelScope.launch {
            // Both flows get the same grouped map, so the reviews and the count match one filter
            // set; the sort order is kept from the snapshot.
            combine(
                getSearchReviewsUseCase.observeSortedSearch(
                    query,
                    result.currentOrder.id,
                    groupFiltersByKey(selectedFilters)
                ),
                getSearchReviewsCountUseCase.observeSearchQuery(
                    query,
                    groupFiltersByKey(selectedFilters)
                ),
            ) { sorted, pages ->
                page = pages
                // totalCount and page get the same count, and nextToken is replaced, so paging
                // starts again under the new filters.
                result.copy(
                    totalCount = pages,
                    reviews = sorted.reviews,
                    selectedFilters = selectedFilters,
                    nextToken = sorted.nextToken,
                )
            }
                .onStart {
                    showLoading()
                }
                .catch {
                    uiStateFlow.value = SyroRexWriteComponent.Idle
                    setError(NoErrorInfo())
                }
                .onCompletion {
                    hideLoading()
                }
                .collect {
                    uiStateFlow.value = it
                }
        }
    }

    fun toggleFilter(query: String, filter: FilterEntity) {
        val result = uiState.value as? SyroRexWriteComponent.Success ?: return
        // Works on a copy of the snapshot's list and toggles by equality: with [A], toggling A
        // gives [] and toggling B gives [A, B].
        val selectedFilters = result.selectedFilters.toMutableList().apply {
            if (contains(filter)) remove(filter) else add(filter)
        }
        viewModelScope.launch {
            combine(
                getSearchReviewsUseCase.observeSortedSearch(
                    query,
                    result.currentOrder.id,
                    groupFiltersByKey(selectedFilters)
                ),
                getSearchReviewsCountUseCase.observeSearchQuery(
                    query,
                    groupFiltersByKey(selectedFilters)
                ),
            ) { sorted, pages ->
                page = pages
                // Like applyFilters, this stores the toggled list as selectedFilters together with
                // the new reviews, count and token, so the next toggle starts from this result.
                result.copy(
                    totalCount = pages,
                    reviews = sorted.reviews,
                    selectedFilters = selectedFilters,
                    nextToken = sorted.nextToken,
                )
            }
                .onStart {
                    showLoading()
                }
                .catch {
                    uiStateFlow.value = SyroRexWriteComponent.Idle
                    setError(NoErrorInfo())
                }
                .onCompletion {
                    hideLoading()
                }
                .collect {
                    uiStateFlow.value = it
                }
        }
    }

    // Per key, joins the filter ids; a filter without an id contributes its items' keys instead.
    fun groupFiltersByKey(filters: List<FilterEntity>): Map<String, String> {
        // Example: color/id 1, color/id 2 and size/no id with items s and m give {color=1,2,
        // size=s,m}. A filter with neither id nor items adds an empty value to its key's join.
        return filters.groupBy { it.key }.mapValues { entry ->
            entry.value.joinToString(",") { it.id ?: (it.items?.joinToString(",") { it.key }).orEmpty() }
        }
    }
}
