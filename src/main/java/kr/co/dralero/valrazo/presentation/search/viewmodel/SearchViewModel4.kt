/*
 * Holds the search filter list and turns each change of it into a search request whose total count
 * is published as results. setSearchQuery must run before the first filter list is set while
 * results is observed, because the request reads the lateinit query. setFilters, replaceFilter and
 * clearSelections each replace the whole list, which starts a new count; hasActiveFilters is
 * derived from the same list.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.entrance.FilterItem
import app.entrance.Order
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult

@HiltViewModel
class SearchViewModel4 @Inject constructor(
    private val commerceRepository: ShoppingRepositoryImpl
) : LoadingViewModel() {
    /**
     * Reading this before setSearchQuery has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchQuery: String
    private val disposables4 = CompositeDisposable()
    private val mutableFilters = MutableLiveData<List<FilterItem>>()
    val filters: LiveData<List<FilterItem>> = mutableFilters

    // Total product count for the current query and selected filters
    val results: LiveData<Int?> = filters.switchMap {
        // Disposing the previous request here keeps an older count from overwriting the result for
        // the newer filter list.
        disposables4.clear()

        MutableLiveData<Int?>().also { result ->

            var hasSelectedChipsFilter = ""
            // Builds the comma-joined ids of the selected filters: a selected Chips group with
            // chips a and b selected, plus a selected Chip c, gives "a,b,c". Price items add
            // nothing, and a null or empty list leaves an empty string.
            mutableFilters.value?.let {
                it.filter { it.isSelected }.map {
                    when (it) {
                        is FilterItem.Price -> emptyList<String>()
                        is FilterItem.Chips -> it.chips.filter { it.isSelected }.map { it.id }
                        is FilterItem.Chip -> listOf(it.id)
                    }}.flatten()
                    .let { hasSelectedChipsFilter =  it.joinToString(",") }
            }

            // Only the first selected filter with id "PRICE" that is a Price item supplies the
            // bounds; otherwise both bounds are null.
            val priceFilter = mutableFilters.value?.let {
                it.filter { it.id == "PRICE" && it.isSelected }.firstOrNull() as? FilterItem.Price
            }

            // Only meta.pagination.totalCount is read from the response, and page and pageSize are
            // passed as 0.
            commerceRepository.searchProducts(
                query = searchQuery,
                order = Order.defaultOrder.id,
                page = 0,
                pageSize = 0,
                filter = hasSelectedChipsFilter,
                minPrice = priceFilter?.selectedMin,
                maxPrice = priceFilter?.selectedMax
            )
                .observeOnMainThread()
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeResult(
                    onSuccess = {
                        result.value = it.meta.pagination?.totalCount
                    },
                    onError = {
                        setError(LoadingViewModel.NoErrorInfo())
                    })
                .addTo(disposables4)
        }
    }

    /**
     * Standalone Chip items are ignored. The value is true only when a Chips or Price item is
     * selected, and false for an empty list or a list of only Chip items.
     */
    val hasActiveFilters: LiveData<Boolean> = filters.map {
        it.filter { it !is FilterItem.Chip }.let {
            if (it.isEmpty()) false
            else it.any { it.isSelected }
        }
    }

    fun clearSelections() {
        // Unselects every chip in each Chips group and widens each Price range to its full
        // min..max, while standalone Chip items keep their state. A null list stays null.
        mutableFilters.value = mutableFilters.value?.map {
            when (it) {
                is FilterItem.Chip -> it
                is FilterItem.Chips -> it.copy(chips = it.chips.map {
                    it.copy(
                        isSelected = false
                    )
                })
                is FilterItem.Price -> it.copy(
                    selectedMin = it.min,
                    selectedMax = it.max
                )
            }
        }
    }

    fun setFilters(filters: List<FilterItem>) {
        mutableFilters.value = filters
    }

    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
    }

    fun replaceFilter(updateFilter: FilterItem) {
        // Ids are matched only against chips inside Chips groups and against Price items, so a
        // top-level Chip is never replaced.
        mutableFilters.value = mutableFilters.value?.map {
            when (it) {
                is FilterItem.Chip -> it
                is FilterItem.Chips -> it.copy(chips = it.chips.map { if (it.id == updateFilter.id) updateFilter as FilterItem.Chip else it })
                is FilterItem.Price -> if (it.id == updateFilter.id) updateFilter else it
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables4.clear()
    }
}
