/*
 * Runs a paged goods search through the shopping repository and publishes the results, total
 * count, sort options and filter state to observers. fetchSearchGoods builds each request from the
 * selected order and the selected filters. On success it builds the filter list from the
 * first-page response if the list is still empty, sets the sort options once, and then either
 * replaces or extends the goods list. The filter methods rewrite the filters flow with copied
 * items, and the new selection is only applied by the next fetchSearchGoods call. Each fetch
 * updates fetching and lastPage, which together drive isBusy.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import app.dto3.FilterMeta
import app.dto3.GoodsDto
import app.entrance.FilterItem
import app.entrance.Order
import app.scheduling.observeOnMainThread
import api.envelope.MetaResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import app.ui.listener.SaleGoods

abstract class CommerceSearchViewModel(private val commerceRepository: ShoppingRepositoryImpl) : LoadingViewModel() {

    companion object {
        private const val FILTER_PRICE = "PRICE"
        /**
         * Page size used for last-page detection; it is compared with the count the server
         * returns, not with the limit argument.
         */
        private const val LIMIT = 20
    }

    /**
     * True from subscription until the request finishes, errors or is disposed.
     */
    private var fetching = false
    /**
     * Set after every successful response from the page count, and never reset elsewhere in this
     * class.
     */
    private var lastPage = false

    private val _totalCount = MutableLiveData<Int?>()
    val totalCount: LiveData<Int?>
        get() = _totalCount

    private val _summaries = MutableLiveData<List<SaleGoods>?>()

    val summaries: LiveData<List<SaleGoods>?>
        get() = _summaries

    private val _selectedOrder = MutableLiveData<Order>()
    val selectedOrder: LiveData<Order>
        get() = _selectedOrder

    private val _sortLabel = MutableLiveData<OneShot<Order>>()
    val sortLabel: LiveData<OneShot<Order>>
        get() = _sortLabel

    private val _filters = MutableStateFlow<List<FilterItem>>(listOf())

    val filters: StateFlow<List<FilterItem>>
        get() = _filters

    private val _refreshTime = MutableStateFlow(System.currentTimeMillis())

    val lastRefreshTime: StateFlow<Long>
        get() = _refreshTime

    private val _sortOptions = MutableLiveData<List<Order>>()
    val sortOptions: LiveData<List<Order>>
        get() = _sortOptions

    val emptyState = MutableLiveData(false)

    /**
     * Lets paging callers skip a request while one is running or after the final page has arrived.
     */
    fun isBusy() = fetching || lastPage

    fun fetchSearchGoods(query: String, limit: Int = 20, offset: Int = 0, takeSummary: Boolean = false) {
        val order = selectedOrder.value?.id ?: Order.defaultOrder.id
        // Price is left out here because it goes to the repository as separate min and max values,
        // not as an id.
        val selectedFilters = filters.value.filter { it.isSelected && it.id != FILTER_PRICE }
        // For example, a selected Chip "A" plus a Chips group with selected chips "b1" and "b2"
        // gives "A,b1,b2". A selected group with no selected chips adds nothing.
        val filter = selectedFilters.flatMap {
            when (it) {
                is FilterItem.Chip -> listOf(it.id)
                is FilterItem.Chips -> it.chips.filter { chip -> chip.isSelected }.map { chip -> chip.id }
                is FilterItem.Price -> emptyList()
            }
        }.joinToString(",")
        // The result is null unless the price item exists and is selected, and then both price
        // bounds go to the repository as null.
        val priceFilter = filters.value.firstOrNull { it.id == FILTER_PRICE && it.isSelected } as? FilterItem.Price

        val search = commerceRepository.searchProducts(
            query,
            order,
            limit,
            offset,
            filter,
            priceFilter?.selectedMin,
            priceFilter?.selectedMax
        ).observeOnMainThread().doOnSubscribe {
            // doOnSubscribe and doFinally bracket the request, so the loading state and the
            // fetching flag are cleared on success, error or disposal alike.
            fetching = true
            showLoading()
        }.doFinally {
            fetching = false
            hideLoading()
        }
        disposables.add(
            search.subscribeWithCallbacks(
                { response: MetaResponse<List<GoodsDto>, FilterMeta> ->
                    val goods = response.data?.map { dto -> SaleGoods.fromSummary(dto) }
                    // A missing pagination block counts as zero, so the empty state shows and
                    // lastPage becomes true.
                    val totalCount = response.meta.pagination?.totalCount ?: 0
                    val count = response.meta.pagination?.count ?: 0

                    // Filters are built only from a first-page response while none exist yet, so
                    // later pages and repeated searches keep the user's selections.
                    if (offset == 0 && filters.value.isEmpty()) {
                        _filters.update {
                            // Map server filter groups to chip, chip group or price slider items
                            response.meta.filterGroup.mapNotNull { filterGroup ->
                                when {
                                    filterGroup.type == "unique_chip" -> {
                                        FilterItem.Chip(filterGroup.id, filterGroup.name)
                                    }
                                    filterGroup.type == "trigger_chip" && filterGroup.item?.type == "chips" -> {
                                        val chips = filterGroup.item?.items?.map { chip ->
                                            FilterItem.Chip(chip.id, chip.name)
                                        } ?: emptyList()
                                        // A chip group with no chips is dropped by takeIf.
                                        val dispChips = FilterItem.Chips(filterGroup.id, filterGroup.name, chips)
                                        dispChips.takeIf {
                                            it.chips.isNotEmpty()
                                        }
                                    }
                                    filterGroup.type == "trigger_chip" && filterGroup.item?.type == "slider" && filterGroup.id == FILTER_PRICE -> {
                                        // A missing bound becomes -1, and the item is dropped
                                        // unless both bounds are above -1.
                                        val priceChip = FilterItem.Price(
                                            filterGroup.id,
                                            filterGroup.name,
                                            filterGroup.item?.min ?: -1,
                                            filterGroup.item?.max ?: -1
                                        )
                                        priceChip.takeIf {
                                            it.min > -1 && it.max > -1
                                        }
                                    }
                                    else -> null
                                }
                            }
                        }
                    }

                    // Sort options are filled in only once, so later responses do not reset the
                    // order the user picked.
                    if (sortOptions.value == null) {
                        val orders = response.meta.orders.map { dto -> dto.toDomain() }
                        val options = orders.map { order -> Order.fromOrderEntity(order) }
                        val defaultOption = orders.firstOrNull { order -> order.isDefault }?.let { order -> Order.fromOrderEntity(order) }

                        _sortOptions.value = options
                        // If the server marks no order as the default, Order.defaultOrder is used.
                        _selectedOrder.value = defaultOption ?: Order.defaultOrder
                    }

                    emptyState.value = totalCount < 1

                    // For example, 13 items returned gives lastPage true, while a full page of 20
                    // leaves it false.
                    lastPage = LIMIT > count

                    _totalCount.value = response.meta.pagination?.totalCount
                    if (takeSummary) {
                        // The summary mode keeps at most the first 10 goods and always replaces
                        // the list.
                        _summaries.value = goods?.take(10)
                    } else {
                        // At offset 0 the existing list is cleared and refilled, and any other
                        // offset appends to it. If the response has no data, summaries becomes
                        // null.
                        val new = goods?.let { list ->
                            val current = summaries.value?.toMutableList()
                            if (current != null) {
                                if (offset == 0) current.clear()
                                current.addAll(list)
                                current
                            } else {
                                list
                            }
                        }
                        _summaries.value = new
                    }
                },
                onError = { setError(LoadingViewModel.NoErrorInfo()) }
            )
        )
    }

    fun markRefreshed() {
        _refreshTime.value = System.currentTimeMillis()
    }

    fun hasSelectedFilters(): Boolean {
        return filters.value.any { it.isSelected }
    }

    /**
     * Clears every chip selection and resets the price to its full range. The refresh time is
     * marked only if nothing was selected beforehand.
     */
    fun refreshFilters(markRefresh: Boolean) {
        val selectedFilters = filters.value.filter { it.isSelected }
        val filter = selectedFilters.flatMap {
            when (it) {
                is FilterItem.Chip -> listOf(it.id)
                is FilterItem.Chips -> it.chips.filter { chip -> chip.isSelected }.map { chip -> chip.id }
                is FilterItem.Price -> listOf(it.id)
            }
        }
        // This is computed before the reset, from the selections as they were before this call.
        val refresh = filter.isEmpty()
        _filters.update {
            it.map { item ->
                when (item) {
                    is FilterItem.Chip -> item.copy(isSelected = false)
                    is FilterItem.Chips -> item.copy(chips = item.chips.map { chip -> chip.copy(isSelected = false) })
                    is FilterItem.Price -> item.copy(selectedMin = item.min, selectedMax = item.max)
                }
            }
        }
        if (refresh && markRefresh) {
            markRefreshed()
        }
    }

    /**
     * Publishes the current order, or the default when none is selected, wrapped in a new OneShot
     * on every call.
     */
    fun publishSortLabel() {
        val order = selectedOrder.value ?: Order.defaultOrder
        _sortLabel.value = OneShot(order)
    }

    fun replaceFilters(filters: List<FilterItem>) {
        _filters.value = filters
    }

    fun selectOrder(order: Order) {
        _selectedOrder.value = order
    }

    /**
     * The id is matched against top-level chips and against chips inside groups, so one id can
     * toggle both. Price items are never changed here.
     */
    fun refreshFilterSelection(filterId: String, isSelected: Boolean) {
        _filters.update {
            it.map { item ->
                when (item) {
                    is FilterItem.Chip -> {
                        if (item.id == filterId) {
                            item.copy(isSelected = isSelected)
                        } else {
                            item
                        }
                    }
                    is FilterItem.Chips -> {
                        item.copy(
                            chips = item.chips.map { chip ->
                                if (chip.id == filterId) {
                                    chip.copy(isSelected = isSelected)
                                } else {
                                    chip
                                }
                            }
                        )
                    }
                    else -> {
                        item
                    }
                }
            }
        }
    }
}
