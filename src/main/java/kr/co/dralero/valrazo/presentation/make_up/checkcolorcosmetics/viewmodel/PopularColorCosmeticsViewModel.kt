/*
 * Backs a screen with a popular-products list and a paged keyword search. Popular results use the
 * base class's disposables, while each search uses its own compositeDisposable, cleared at the
 * start of every search so only the newest one delivers results. Paging state lives in public
 * fields: searchColors sends offset and pageSize, then adopts the server's limit and total count
 * and advances offset. It never reads hasReachedEnd itself, and resetPaging restores the
 * first-page state.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import color.RalvoTia
import color.PopularRalvoTia
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import app.scheduling.observeOnMainThread
import ralvotia.usecase.GetColorCosmeticsUseCase
import ralvotia.usecase.SearchColorCosmeticsUseCase

@HiltViewModel
class PopularColorCosmeticsViewModel @Inject constructor(
    private val fetchPopularColorCosmeticsUseCase: GetColorCosmeticsUseCase,
    private val fetchSearchCheckColorCosmeticsUseCase: SearchColorCosmeticsUseCase,
) : LoadingViewModel() {

    private val _popularColors = MutableLiveData<List<PopularRalvoTia>>()
    val popularColors: LiveData<List<PopularRalvoTia>> = _popularColors

    private val _searchResults = MutableLiveData<List<RalvoTia>>()
    val searchResults: LiveData<List<RalvoTia>> = _searchResults

    /**
     * Holds at most the one live search subscription and is also cleared in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    var offset = 0
    var pageSize = 50
    var totalCount = 0
    var hasReachedEnd = false

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun resetPaging() {
        offset = 0
        hasReachedEnd = false
        totalCount = 0
        pageSize = 50
    }

    fun setSearchResults(list: List<RalvoTia>) {
        _searchResults.value = list
    }

    /**
     * Shows no loading indicator; a null response, like any failure, sets the generic error.
     */
    fun loadPopularColors() {
        fetchPopularColorCosmeticsUseCase.getColorCosmetics()
            .observeOnMainThread()
            // The repository reports a response without data as null; that counts as a failure.
            .map { checkNotNull(it) }
            .subscribeResult({
                // with brings the companion's fromResponses extension into scope for the mapped
                // list.
                _popularColors.value = with(PopularRalvoTia) { it.map { image -> image.ralvoTia }.fromResponses() }
            }, {
                setError(LoadingViewModel.NoErrorInfo())
            })
            .addTo(disposables)
    }

    fun searchColors(keyword: String) {
        // Disposing the previous search drops its result, but its doFinally still runs and hides
        // loading.
        compositeDisposable.clear()
        val stateDisposable = fetchSearchCheckColorCosmeticsUseCase.search(offset, keyword, pageSize)
            .observeOnMainThread()
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .map { checkNotNull(it) }
            .subscribeResult({
                // The server's limit overrides the requested size for both the end check and the
                // offset step. Example: offset 100, limit 50 and total 130 give 150 ≥ 130, which
                // marks the end, and offset becomes 150.
                pageSize = it.pagination.limit
                totalCount = it.pagination.totalCount
                if (offset + pageSize >= totalCount) {
                    hasReachedEnd = true
                }
                // Holds only the current page; earlier pages aren't kept here.
                _searchResults.value = with(RalvoTia) { it.checkRalvoTiaEntities.map { image -> image.ralvoTia }.fromResponses() }
                offset += pageSize
            }, {
                setError(LoadingViewModel.NoErrorInfo())
            })
        stateDisposable.addTo(compositeDisposable)
    }

    companion object
}
