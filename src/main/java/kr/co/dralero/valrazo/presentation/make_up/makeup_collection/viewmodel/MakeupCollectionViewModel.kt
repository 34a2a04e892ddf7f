/*
 * Backs the make-up collection screen. It fetches banners, categories, new make-up cards,
 * skin-tone guides, personal-colour categories and ranking products through Rx use cases with
 * applyIoSchedulers. Each result is published to its own LiveData, and every subscription is added
 * to the inherited disposables. A category load builds both the sort filters and the category
 * filters from one response and selects the first of each. It then loads the top ranking products
 * and the sale goods, and each of those reads the selection just made. Selecting a sort or
 * category filter rewrites that list's selection and reloads only the list that depends on it.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.makeup.entity.MakeupCategoryEntity
import kr.co.dralero.valrazo.domain.ranking.RankingProductDetailUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import model.BannerItem
import model.ColorFilter
import model.MakeupCard
import model.SortFilter
import pigment.model.SkinToneGuide
import app.syrorex.GetSyroRexGuideUseCase
import ranking3.RankingProductDetail
import ranking3.RankingProductDetail.Companion.fromResponse
import salegoods.SaleGoodsService
import app.scheduling.applyIoSchedulers
import shop.entity.ProductSortKey
import app.ui.listener.SaleGoods
import usecase.FetchBannerUseCase
import usecase.FetchMakeupCategoryUseCase
import usecase.FetchNewMakeupCardsUseCase
import usecase.FetchPersonalColorCategoryUseCase
import usecase.PostCheckRalvoTiaViewUseCase

@HiltViewModel
class MakeupCollectionViewModel @Inject constructor(
    private val fetchMakeupCategoryUseCase: FetchMakeupCategoryUseCase,
    private val getRankingProductDetailUseCase: RankingProductDetailUseCase,
    private val shoppingRepository: SaleGoodsService,
    private val fetchNewMakeupCardsUseCase: FetchNewMakeupCardsUseCase,
    private val fetchBannerUseCase: FetchBannerUseCase,
    private val postCheckRalvoTiaViewUseCase: PostCheckRalvoTiaViewUseCase,
    private val fetchSkinToneGuideUseCase: GetSyroRexGuideUseCase,
    private val fetchPersonalColorCategoryUseCase: FetchPersonalColorCategoryUseCase,
) : LoadingViewModel() {

    /**
     * Read from remote config on first access and kept for the life of the ViewModel, so a later
     * config change is not seen here; isPigmentTabNameEmpty reads this cached value.
     */
    val pigmentTabName by lazy {
        RemoteConfigManager.getStringValue("pigment_upload_makeup_tab")
    }
    /**
     * Fixed at 20, the same page size the two ranking loads pass as a literal.
     */
    val pageSize by lazy { 20 }

    /**
     * Where the composables sit in the window (the new make-up cards under "cards"); the fragment
     * keeps a pager from taking a swipe that starts on them.
     */
    val cachedStates = mutableMapOf<String, LayoutCoordinates>()

    /**
     * The pigment review event the collection's event button opens (the same remote-config key the
     * pigment review screens read).
     */
    val eventId: Int
        get() = RemoteConfigManager.getInt("pigment_review_write_event_id")

    /**
     * The personal-colour section has something to show once skin-tone guides have arrived; the
     * fragment then drives the scroll-top button instead of the event button.
     */
    val isPersonalColorVisible: Boolean
        get() = !_skinToneGuides.value.isNullOrEmpty()

    /**
     * Whether the current loads were asked for by a pull to refresh (the fragment sets it before it
     * reloads); the loads of this version fetch the same way either way.
     */
    var isRefreshRequested: Boolean = false
        /**
         * Only setRefreshRequested changes it; nothing in this class reads it.
         */
        private set

    /**
     * Sort filters and category filters are mapped from the same category response but keep
     * separate selections: sort drives the top ranking list, category drives the sale goods list.
     */
    private val _sortFilters: MutableLiveData<List<SortFilter>> = MutableLiveData()
    val sortFiltersState: LiveData<List<SortFilter>> = _sortFilters

    private val _categoryFilters: MutableLiveData<List<SortFilter>> = MutableLiveData()
    val categoryFiltersState: LiveData<List<SortFilter>> = _categoryFilters

    /**
     * Holds at most three products for the selected colour category, while _topRankingProducts
     * keeps the whole page for the selected sort filter.
     */
    private val _rankingProducts: MutableLiveData<List<RankingProductDetail>> = MutableLiveData()
    val rankingProductsState: LiveData<List<RankingProductDetail>> = _rankingProducts

    private val _makeupProducts: MutableLiveData<List<SaleGoods>> = MutableLiveData()
    val makeupProductsState: LiveData<List<SaleGoods>> = _makeupProducts

    private val _newMakeupCards: MutableLiveData<List<MakeupCard>> = MutableLiveData()
    val newMakeupCardsState: LiveData<List<MakeupCard>> = _newMakeupCards

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState: LiveData<Boolean> = _loading

    private val _banners: MutableLiveData<BannerItem> = MutableLiveData()
    val bannersState: LiveData<BannerItem> = _banners

    private val _skinToneGuides: MutableLiveData<List<SkinToneGuide>> = MutableLiveData()
    val skinToneGuidesState: LiveData<List<SkinToneGuide>> = _skinToneGuides

    private val _skinToneExpanded: MutableLiveData<Boolean> = MutableLiveData()
    val skinToneExpandedState: LiveData<Boolean> = _skinToneExpanded

    private val _colorFilters: MutableLiveData<List<ColorFilter>> = MutableLiveData()
    val colorFiltersState: LiveData<List<ColorFilter>> = _colorFilters

    private val _topRankingProducts: MutableLiveData<List<RankingProductDetail>> = MutableLiveData()
    val topRankingProductsState: LiveData<List<RankingProductDetail>> = _topRankingProducts

    /**
     * Reset to the first guide on every successful guide load and otherwise changed only by
     * setSelectedSkinTone.
     */
    private val _selectedSkinTone: MutableLiveData<SkinToneGuide> = MutableLiveData()
    val selectedSkinToneState: LiveData<SkinToneGuide> = _selectedSkinTone

    /**
     * Written only by selectColorFilter; loadColorFilters reads it so a choice survives a reload
     * of the colour filters.
     */
    private val _selectedColorFilter: MutableLiveData<ColorFilter> = MutableLiveData()
    val selectedColorFilterState: LiveData<ColorFilter> = _selectedColorFilter

    /**
     * A failed banner load is ignored, so the last published banner stays on screen.
     */
    fun loadBanners() {
        fetchBannerUseCase.invoke()
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { banner ->
                    _banners.value = BannerItem.from(banner)
                },
                onError = {
                },
            )
            .addTo(disposables)
    }

    fun loadCategories() {
        // Order inside onSuccess matters: the sort filters must be set before
        // loadTopRankingProducts reads the selected sort id, and the category filters before
        // loadMakeupProducts reads the selected category code at call time.
        fetchMakeupCategoryUseCase.invoke()
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { listResponse ->
                    setSortFilters(listResponse)
                    loadTopRankingProducts()
                    setCategoryFilters(listResponse)
                    loadMakeupProducts()
                },
                onError = { setError(NoErrorInfo()) },
            )
            .addTo(disposables)
    }

    /**
     * Failures are ignored and leave the previous cards in place.
     */
    fun loadNewMakeupCards() {
        fetchNewMakeupCardsUseCase.invoke()
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { cards ->
                    _newMakeupCards.value = MakeupCard.fromList(cards)
                },
                onError = {
                },
            )
            .addTo(disposables)
    }

    /**
     * The previous choice is kept only if a filter with the same key comes back. For example, with
     * the previous key B and loaded keys A, B, C, B is selected; with no previous choice, or a
     * previous key D that is no longer present, A is selected. An empty response publishes an
     * empty list.
     */
    fun loadColorFilters(personalColorId: Int) {
        fetchPersonalColorCategoryUseCase.invoke(personalColorId)
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { data ->
                    val loadedFilters = ColorFilter.fromList(data)
                    val getSelectedColor: ColorFilter? = _selectedColorFilter.value
                        ?.takeIf { selected -> loadedFilters.any { it.key == selected.key } }

                    // Keep the previously selected color, otherwise select the first one
                    val selectedColor = loadedFilters.mapIndexed { index, colorFilter ->
                        getSelectedColor?.let {
                            // When a kept choice exists, this branch always returns a filter, so
                            // the elvis fallback to index 0 runs only when there is no kept
                            // choice; other filters keep whatever selected flag fromList gave
                            // them.
                            if (getSelectedColor.key == colorFilter.key) {
                                colorFilter.copy(selected = true)
                            } else {
                                colorFilter
                            }
                        } ?: if (index == 0) {
                            // With nothing kept, only the first filter is forced selected.
                            colorFilter.copy(selected = true)
                        } else {
                            colorFilter
                        }
                    }
                    _colorFilters.value = selectedColor

                    loadRankingProducts()
                },
                onError = {
                },
            ).addTo(disposables)
    }

    /**
     * Each success selects the first guide and collapses the section. An empty list publishes
     * nothing selected-new, keeps the old selected tone, still collapses, and makes
     * isPersonalColorVisible false.
     */
    fun loadSkinToneGuides() {
        fetchSkinToneGuideUseCase.invoke()
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = {
                    _skinToneGuides.value = it
                    it.firstOrNull()?.let { guide -> setSelectedSkinTone(guide) }
                    setSkinToneExpanded(false)
                },
                onError = {
                },
            )
            .addTo(disposables)
    }

    /**
     * Uses the category id of the first selected colour filter, or 0 while the colour filters have
     * never been loaded. It asks for page 1 of 20 and keeps only the first three; for example, 20
     * returned products show 3.
     */
    fun loadRankingProducts() {
        val selectedId = _colorFilters.value?.first { it.selected }?.categoryId ?: 0
        getRankingProductDetailUseCase.getProductDetail(selectedId, 1, 20, null)
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { detail ->
                    _rankingProducts.value = detail.products.fromResponse().take(3)
                },
                onError = { setError(NoErrorInfo()) },
            )
            .addTo(disposables)
    }

    fun loadTopRankingProducts() {
        // This uses the same fallback and throw rules as loadRankingProducts (an empty list also
        // falls back), keyed by the selected sort filter's id rather than a color category. The
        // full page of 20 is kept.
        val selectedId = _sortFilters.value?.takeIf { it.isNotEmpty() }?.first { it.selected }?.id ?: 0
        // Same request shape as loadRankingProducts, page 1 of 20 with a null last argument.
        getRankingProductDetailUseCase.getProductDetail(selectedId, 1, 20, null)
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { detail ->
                    _topRankingProducts.value = detail.products.fromResponse()
                },
                onError = { setError(NoErrorInfo()) },
            )
            .addTo(disposables)
    }

    /**
     * Called after the category filters are set and again on every category selection; each call
     * starts a new subscription without disposing of the previous one.
     */
    private fun loadMakeupProducts() {
        fetchMakeupProductsStream()
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = { products -> _makeupProducts.value = products },
                onError = { setError(NoErrorInfo()) },
            )
            .addTo(disposables)
    }

    /**
     * Uses the selected category's code, or an empty string when no category is selected, with the
     * weekly-order descending key listed before the sale-goods-index key. Each entity is converted
     * to SaleGoods inside the stream, before the schedulers are applied.
     */
    private fun fetchMakeupProductsStream() =
        shoppingRepository.observeSaleGoodsWithCategory(
            findSelectedCategoryFilter()?.code ?: "",
            null,
            true,
            false,
            null,
            listOf(
                ProductSortKey.ORDER_IN_WEEK_DESC.value,
                ProductSortKey.SALE_GOODS_INDEX.value,
            ),
            0,
            30,
        ).map { shoppingEntities ->
            shoppingEntities.map { productDetail ->
                SaleGoods.fromDetail(productDetail)
            }
        }

    /**
     * These finders return null when the list has not been loaded yet or when no filter in it is
     * selected.
     */
    fun findSelectedColorFilter(): ColorFilter? {
        return _colorFilters.value?.firstOrNull { it.selected }
    }

    fun findSelectedSortFilter(): SortFilter? {
        return getSortFilterList().firstOrNull { it.selected }
    }

    fun findSelectedCategoryFilter(): SortFilter? {
        return getCategoryFilterList().firstOrNull { it.selected }
    }

    fun getSortFilterList(): List<SortFilter> {
        return _sortFilters.value ?: emptyList()
    }

    fun getCategoryFilterList(): List<SortFilter> {
        return _categoryFilters.value ?: emptyList()
    }

    fun selectSortFilter(selectedFilter: SortFilter) {
        // Selection is rewritten first so that loadTopRankingProducts reads the new sort id.
        setSortFilter(selectedFilter)
        loadTopRankingProducts()
    }

    fun selectCategoryFilter(selectedFilter: SortFilter) {
        // Selection is rewritten first so that fetchMakeupProductsStream reads the new category
        // code.
        setCategoryFilter(selectedFilter)
        loadMakeupProducts()
    }

    /**
     * Matches by id, unlike loadColorFilters, which matches by key. It clears every other filter
     * and does not reload the ranking products itself. If no filter has the id, every filter ends
     * up unselected and _selectedColorFilter keeps its old value.
     */
    fun selectColorFilter(selectedFilter: ColorFilter) {
        val getColorFilter = _colorFilters.value.orEmpty()
        val selectedColorFilter: List<ColorFilter> = getColorFilter.map { filter ->
            if (filter.id == selectedFilter.id) {
                val newSelectedFilter = filter.copy(selected = true)
                _selectedColorFilter.value = newSelectedFilter
                newSelectedFilter
            } else {
                filter.copy(selected = false)
            }
        }
        _colorFilters.value = selectedColorFilter
    }

    private fun setSortFilter(sortFilter: SortFilter) {
        // updateFilterSelection has already assigned this same list to _sortFilters, so the value
        // is set twice.
        _sortFilters.value = updateFilterSelection(_sortFilters, sortFilter)
    }

    private fun setCategoryFilter(sortFilter: SortFilter) {
        _categoryFilters.value = updateFilterSelection(_categoryFilters, sortFilter)
    }

    fun setSelectedSkinTone(skinTone: SkinToneGuide) {
        _selectedSkinTone.value = skinTone
    }

    /**
     * Null until a skin tone has been selected.
     */
    fun getSelectedSkinToneName(): String? {
        return _selectedSkinTone.value?.description
    }

    /**
     * An empty response leaves no filter selected. The selection is set by mutating
     * the mapped item in place before publishing.
     */
    private fun setSortFilters(listResponse: List<MakeupCategoryEntity>) {
        val mappedFilters: List<SortFilter> = SortFilter.fromList(listResponse)
        mappedFilters.firstOrNull()?.selected = true
        _sortFilters.value = mappedFilters
    }

    private fun setCategoryFilters(listResponse: List<MakeupCategoryEntity>) {
        // Same mapping and first-item selection as setSortFilters, kept in a separate LiveData.
        val mappedFilters: List<SortFilter> = SortFilter.fromList(listResponse)
        mappedFilters.firstOrNull()?.selected = true
        _categoryFilters.value = mappedFilters
    }

    /**
     * Only stores the flag; no load is started here.
     */
    fun setRefreshRequested(isRefresh: Boolean) {
        isRefreshRequested = isRefresh
    }

    fun setSkinToneExpanded(isExpanded: Boolean) {
        _skinToneExpanded.value = isExpanded
    }

    /**
     * None of the loads in this class change _loading; the caller sets it around them.
     */
    fun setLoadingState(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * Mutates the SortFilter objects already held in the LiveData rather than copying them,
     * matching by code. Every filter whose code matches ends up selected. For example, with A
     * selected and B chosen, A is cleared and B is set. An unknown code leaves nothing selected,
     * and an unloaded list yields an empty list.
     */
    private fun updateFilterSelection(
        currentLiveData: MutableLiveData<List<SortFilter>>,
        newSelectedFilter: SortFilter,
    ): List<SortFilter> {
        val currentFilters =
            currentLiveData.value ?: emptyList()
        currentFilters.forEach { filter ->
            if (filter.selected) {
                filter.selected = false
            }
            if (filter.code == newSelectedFilter.code) {
                filter.selected = true
            }
        }
        // The same list instance is reassigned so that observers are notified of the in-place
        // change.
        currentLiveData.value = currentFilters
        return currentFilters
    }

    /**
     * Only the call is made; its result and any error are ignored.
     */
    fun postCheckRalvoTiaView() {
        postCheckRalvoTiaViewUseCase.invoke()
            .applyIoSchedulers()
            .subscribeWithCallbacks(
                onSuccess = {
                },
                onError = {
                },
            )
            .addTo(disposables)
    }

    /**
     * True when the remote config value for the pigment tab is an empty string.
     */
    fun isPigmentTabNameEmpty(): Boolean {
        return pigmentTabName.isEmpty()
    }

    companion object
}
