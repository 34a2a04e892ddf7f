package kr.co.dralero.valrazo.presentation.search.viewmodel

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.entrance.FilterItem
import app.entrance.Order
import app.ui.listener.SaleGoods
import base.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl

/**
 * Goods results of the text search's shopping tab, shared by the result screen, its shopping tab
 * and the filter sheet. A change of the selected filters reloads the first page and is reported on
 * [filterEvent].
 */
@HiltViewModel
class FilterViewModel @Inject constructor(
    shoppingRepository: ShoppingRepositoryImpl
) : CommerceSearchViewModel(shoppingRepository) {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private var searchQuery: String? = null

    private var selectedFilterCoordinates: LayoutCoordinates? = null

    private val _filterEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val filterEvent: SharedFlow<Unit>
        get() = _filterEvent

    init {
        // Only the selections count: the filters built from the first response select nothing,
        // so they do not reload.
        viewModelScope.launch {
            filters.map { items -> items.filter { it.isSelected } }
                .distinctUntilChanged()
                .drop(1)
                .collect {
                    val query = searchQuery ?: return@collect
                    _filterEvent.tryEmit(Unit)
                    reloadGoods(query)
                }
        }
    }

    /**
     * First page of goods for [query].
     */
    fun fetchSummaries(query: String) {
        reloadGoods(query)
    }

    /**
     * Page [page] (from 0) of goods for [query] with the selected order and filters; page 0
     * replaces the list, later pages are appended.
     */
    fun reloadGoods(query: String, page: Int = 0) {
        searchQuery = query
        fetchSearchGoods(query, limit = PAGE_SIZE, offset = page * PAGE_SIZE)
    }

    fun toggleChip(filterId: String, isSelected: Boolean) {
        refreshFilterSelection(filterId, isSelected)
    }

    fun getGoodsLiveData(): LiveData<List<SaleGoods>?> = summaries

    fun getPages(): LiveData<Int?> = totalCount

    fun getSortLiveData(): LiveData<OneShot<Order>> = sortLabel

    fun getLoadingLiveData(): LiveData<Boolean> = loading

    fun setSelectedFilterCoordinates(coordinates: LayoutCoordinates) {
        selectedFilterCoordinates = coordinates
    }

    fun getSelectedFilterCoordinates(): LayoutCoordinates? = selectedFilterCoordinates
}
