/*
 * Builds the state of the combined search-results screen. search merges three flows into one
 * UiData with ordered sections: autocomplete results for the query, the has-items flag and, for
 * logged-in users, a banner ad. The state is reset to Initial when collection starts and switched
 * to Error on any failure. refreshAds later re-observes only the has-items flag and patches
 * isAutoCompleteHidden on the current UiData. Each function cancels its own previous job, so at
 * most one search collector and one refresh collector run at a time.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.signin.AdRequestType
import banner.ads.BannerAdsRandomAdEntity as AdDto
import ad.usecase.GetAdUseCase
import androidx.lifecycle.viewModelScope
import shop.entity.MitaRex
import base.LoadingViewModel
import app.ui.listener.SaleGoods
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kr.co.dralero.valrazo.domain.mypage.HasItemsFlowUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveAutocompleteUseCase

@HiltViewModel
class SearchResultViewModel @Inject constructor(
    private val getTextSearchAllUseCase: ObserveAutocompleteUseCase,
    private val getBannerAdUseCase: GetAdUseCase,
    private val isUserWriteReviewUseCase: HasItemsFlowUseCase
) : LoadingViewModel() {

    private val _uiStateFlow = MutableStateFlow<SearchResultAllUiState>(SearchResultAllUiState.Initial)
    val uiStateView: StateFlow<SearchResultAllUiState> = _uiStateFlow

    val adCache = mutableMapOf<Pair<String, String>, AdDto>()

    /**
     * These hold the running collectors so the next call can cancel the old one before launching.
     */
    private var refreshJob: Job? = null
    private var searchJob: Job? = null

    fun refreshAds() {
        val uiState = _uiStateFlow.value
        // Nothing happens while the state is Initial or Error; there is no UiData to patch yet.
        if (uiState !is SearchResultAllUiState.UiData) return

        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Errors from this flow are swallowed, so a failure just ends the refresh without
            // changing state.
            isUserWriteReviewUseCase.observeHasItems()
                .catch { }
                .collect { hasItems ->
                    val current = _uiStateFlow.value
                    // State is checked again per emission because a new search may have reset it
                    // to Initial in the meantime.
                    if (current is SearchResultAllUiState.UiData) {
                        // The flag is inverted: autocomplete is hidden when the user has no items.
                        _uiStateFlow.value = current.copy(isAutoCompleteHidden = hasItems.not())
                    }
                }
        }
    }

    fun search(query: String, isLogin: Boolean) {
        // combine emits only after every flow has emitted once, so both branches must yield a
        // value: logged-out users get a single null, and an ad failure emits null instead of
        // failing the screen.
        val adUseCase = if (isLogin) {
            getBannerAdUseCase.getAd(AdRequestType.SEARCH_RESULT)
                .toObservable()
                .asFlow()
                .catch<AdDto?> { emit(null) }
        } else {
            flowOf(null)
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            combine(
                getTextSearchAllUseCase.observeAutocomplete(query),
                isUserWriteReviewUseCase.observeHasItems(),
                adUseCase
            ) { searchResult, hasItems, commerceAd ->
                val resultModels = ArrayList<SearchResultAllUiState.Section>()
                // Sections are added in a fixed order (brands, goods, products, reviews), and an
                // empty list adds no section.
                if (searchResult.brands.isNotEmpty()) {
                    resultModels.add(SearchResultAllUiState.Section.Brands(searchResult.brands))
                }
                if (searchResult.goods.isNotEmpty()) {
                    // Each goods item is cast to MitaRex; an item of another type throws
                    // ClassCastException, which reaches the catch below and sets Error.
                    resultModels.add(SearchResultAllUiState.Section.Goods(searchResult.goods.map { SaleGoods.fromDetail(it as MitaRex) }))
                }
                if (searchResult.products.isNotEmpty()) {
                    resultModels.add(SearchResultAllUiState.Section.Products(searchResult.products))
                }
                if (searchResult.reviews.isNotEmpty()) {
                    resultModels.add(SearchResultAllUiState.Section.Reviews(searchResult.reviews))
                }
                // Empty appears only when all four lists were empty.
                if (resultModels.isEmpty()) {
                    resultModels.add(SearchResultAllUiState.Section.Empty)
                }
                if (commerceAd != null) {
                    // The ad goes right after the first section that is neither brands nor the empty state.
                    val insertIndex =
                        resultModels.indexOfFirst {
                            it !is SearchResultAllUiState.Section.Brands && it !is SearchResultAllUiState.Section.Empty
                        }
                            .takeIf { it > -1 }
                            ?.plus(1)
                            ?: resultModels.count()
                    // For [Brands, Goods, Products] the first match is index 1, so the ad goes to
                    // index 2, giving [Brands, Goods, Ad, Products]. For [Brands] or [Empty] there
                    // is no match (-1), so the ad is appended at index 1.
                    resultModels.add(insertIndex, SearchResultAllUiState.Section.Ad(commerceAd))
                }
                // The counts come from the search result's totals, not from the section list, and
                // the last argument uses the same inverted has-items flag as refreshAds.
                SearchResultAllUiState.UiData(
                    searchResult.goodsTotalCount,
                    searchResult.productsTotalCount,
                    searchResult.reviewsTotalCount,
                    resultModels,
                    hasItems.not()
                )
            }.onStart {
                // Resetting to Initial on start keeps the previous query's results from showing
                // while the new combination loads.
                _uiStateFlow.value = SearchResultAllUiState.Initial
            }.catch { e ->
                _uiStateFlow.value = SearchResultAllUiState.Error
                // setError receives a NoErrorInfo, not the caught exception.
                setError(NoErrorInfo())
            }.collect { success ->
                _uiStateFlow.value = success
            }
        }
    }
}
