/*
 * Drives a brand ranking screen. A debounced keyword stream picks one of two paths: a search for
 * the keyword, or a load of the brands for a theme page. Each result or error is published to
 * uiState. setPage only records the page, and that page is loaded when the keyword settles to
 * empty. Both request paths share currentRequest and replace the previous request before
 * subscribing. An index value is held for callers separately from the page.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.ranking.RankingBrandThemesUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingProductSearchUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import logging.Logger2
import ranking3.RankingBrand

@OptIn(FlowPreview::class)
@HiltViewModel
class BrandRankingViewModel @Inject constructor(
    private val getRankingBrandThemeDetailUseCase: RankingBrandThemesUseCase,
    private val getSearchBrandRankingUseCase: RankingProductSearchUseCase,
) : LoadingViewModel() {

    /**
     * Stays Loading until the first request succeeds or fails.
     */
    private val mutableUiState = MutableLiveData<BrandState>(BrandState.Loading)
    val uiState: LiveData<BrandState> = mutableUiState

    /**
     * Backing list for theme results; it is cleared and refilled on each theme response and passed
     * to Success as this same list instance.
     */
    private val brandItems = mutableListOf<RankingBrand>()

    private val mutableKeyword: MutableStateFlow<String> = MutableStateFlow("")
    val keyword: StateFlow<String> = mutableKeyword.asStateFlow()

    private val mutableIndex = MutableStateFlow<Int?>(null)
    val index = mutableIndex.asStateFlow()

    /**
     * Null until setPage is called; while it is null, an empty keyword loads nothing.
     */
    private val mutablePage = MutableStateFlow<Int?>(null)

    private var currentRequest: Disposable? = null

    init {
        viewModelScope.launch {
            // Emits only after 500 ms without changes and skips repeats, so typing "a" then "ab"
            // quickly yields one search for "ab"; the initial "" also passes through after 500 ms.
            keyword
                .debounce(500L)
                .distinctUntilChanged()
                .collect { keyword ->
                    if (keyword.isEmpty()) {
                        // Clearing the keyword returns to the theme list for the last page set.
                        mutablePage.value?.let { page ->
                            loadThemeDetail(page)
                        }
                    } else {
                        searchBrands(keyword)
                    }
                }
        }
    }

    private fun searchBrands(keyword: String) {
        // Detaches the previous request from disposables before starting the new one.
        currentRequest?.let { disposables.remove(it) }
        // Search results come back as a single full list, so isEndPage is set to true.
        currentRequest = getSearchBrandRankingUseCase.searchProducts(keyword = keyword)
            .observeOnMainThread()
            .subscribeResult({ response ->
                mutableUiState.value = BrandState.Success(response.map { RankingBrand.fromEntity(it.brand) }, isEndPage = true)
            }, { t ->
                Logger2.logError(t)
                mutableUiState.value = BrandState.Error(t)
            }).addTo(disposables)
    }

    fun setPage(page: Int) {
        // Only stores the page; loading waits for the keyword collector to see an empty keyword.
        mutablePage.value = page
    }

    fun setKeyword(keyword: String) {
        viewModelScope.launch {
            mutableKeyword.value = keyword
        }
    }

    fun setIndex(index: Int?) {
        viewModelScope.launch {
            mutableIndex.value = index
        }
    }

    /**
     * Replaces the shown list with this page's brands instead of appending, and marks isEndPage
     * false.
     */
    fun loadThemeDetail(index: Int) {
        currentRequest?.let { disposables.remove(it) }
        currentRequest = getRankingBrandThemeDetailUseCase.getThemes(index)
            .observeOnMainThread()
            .subscribeResult({ page ->
                brandItems.clear()
                val additionalContents = page.brands.map { RankingBrand.fromEntity(it.brand) }
                brandItems.addAll(additionalContents)
                mutableUiState.value = BrandState.Success(brandItems, isEndPage = false)
            }, { t ->
                Logger2.logError(t)
                mutableUiState.value = BrandState.Error(t)
            }).addTo(disposables)

    }
}
