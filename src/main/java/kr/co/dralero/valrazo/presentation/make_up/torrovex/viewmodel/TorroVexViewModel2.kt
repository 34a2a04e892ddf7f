/*
 * Holds the selection state for a skin-tone, category and product picking screen and exposes it as
 * LiveData. loadHistory stores the saved history and sets either historyFound or historyEmpty.
 * loadCategories publishes the categories, selects the first one and chains into fetchProducts for
 * it. Each product list is rebuilt as new PouchItem copies so that only the chosen product carries
 * isSelected. loadMappedRecommendation posts the three selections, and every Rx subscription is
 * observed on the main thread and added to disposables.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.torrovex.TorroVexItemLoader
import app.torrovex.TorroVexRecentLoader
import app.makeup2.PrireTroHistoryEntity
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import base.OneShot
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithHandlers
import logging.Logger2
import priretro.BannerRecommendFlowUseCase
import priretro.MappedRecommendFlowUseCase
import app.pouch.CategoryItem
import app.pouch.PouchItem
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class TorroVexViewModel2 @Inject constructor(
    private val fetchPrireTroHistoryUseCase: BannerRecommendFlowUseCase,
    private val fetchTorroVexSelectCategoriesUseCase: TorroVexRecentLoader,
    private val fetchTorroVexSelectProductUseCase: TorroVexItemLoader,
    private val postPrireTroProductUseCase: MappedRecommendFlowUseCase
) : LoadingViewModel() {

    /**
     * ResetEvent is the only subclass, and emitReset wraps each instance in a OneShot.
     */
    sealed class TorroVexEvent {
        class ResetEvent : TorroVexEvent()
    }

    private val _events = MutableLiveData<OneShot<TorroVexEvent>>()
    val events: LiveData<OneShot<TorroVexEvent>>
        get() = _events


    /**
     * These selections are plain fields that nothing observes, and loadMappedRecommendation needs
     * the first three to be non-null.
     */
    private var selectedSkinTone: SkinToneEntity? = null
    private var selectedCategory: CategoryItem? = null
    private var selectedProduct: PouchItem? = null
    private var selectedHistory: PrireTroHistoryEntity? = null


    /**
     * updateSkinToneEmpty sets this to true only when it is given a null tone.
     */
    private val _skinToneEmpty = MutableLiveData<Boolean>()
    val skinToneEmpty: LiveData<Boolean>
        get() = _skinToneEmpty

    private val _categories = MutableLiveData<List<CategoryItem>>()
    val categories: LiveData<List<CategoryItem>>
        get() = _categories

    private val _products = MutableLiveData<List<PouchItem>>()
    val products: LiveData<List<PouchItem>>
        get() = _products

    private val _historyEmpty = MutableLiveData<Boolean>()
    val historyEmpty: LiveData<Boolean>
        get() = _historyEmpty

    private val _historyFound = MutableLiveData<Boolean>()
    val historyFound: LiveData<Boolean>
        get() = _historyFound

    private val _applyLoading = MutableLiveData<Boolean>()
    val applyLoading: LiveData<Boolean>
        get() = _applyLoading

    private val _progressState = MutableLiveData<Boolean>()
    val progressState: LiveData<Boolean>
        get() = _progressState

    private val _introShown = MutableLiveData<Boolean>()
    val introShown: LiveData<Boolean>
        get() = _introShown

    // Nothing in the screen's files posts it yet (the activity only observes it).
    private val _tooltipShown = MutableLiveData<Boolean>()
    val tooltipShown: LiveData<Boolean>
        get() = _tooltipShown

    // The screen's first load: the progress state runs while the saved history and the categories load.
    fun loadData() {
        setProgressActive(true)
        loadHistory()
        loadCategories()
    }

    fun setProgressActive(active: Boolean) {
        _progressState.value = active
    }

    fun setIntroShown(shown: Boolean) {
        _introShown.value = shown
    }

    // The tone picked in the skin-tone sheet becomes the selection, so skinToneEmpty turns false.
    fun saveSkinTone(skinTone: SkinToneEntity) {
        setSkinTone(skinTone)
        updateSkinToneEmpty(skinTone)
    }

    // Starts the pouch over: the product selection is dropped and the categories load again from the top one.
    fun reset() {
        clearSelectedProduct()
        loadCategories()
    }

    fun syncSkinTone() {
        // This does nothing until loadHistory has stored a history. Inside apply, selectedSkinTone
        // resolves to the history's own tone, not the view model's field. A non-null tone is
        // copied into the selection, and skinToneEmpty then reflects whether the history had a
        // tone.
        selectedHistory?.apply {
            selectedSkinTone?.let {
                setSkinTone(it)
            }
            updateSkinToneEmpty(selectedSkinTone)
        }
    }

    fun emitReset() {
        _events.value = OneShot(TorroVexEvent.ResetEvent())
    }

    fun loadHistory() {
        fetchPrireTroHistoryUseCase()
            .observeOnMainThread()
            .subscribeWithHandlers({
                selectedHistory = it

                // A history counts only if it has a skin tone and at least one category. Neither
                // flag is set back to false here, which setHistoryFound allows a caller to do.
                if (it.selectedSkinTone != null && it.prireTroCategories.isNotEmpty()) {
                    _historyFound.value = true
                } else {
                    _historyEmpty.value = true
                }
            }, { Logger2.e(it) })
            .addTo(disposables)
    }


    fun loadCategories() {
        fetchTorroVexSelectCategoriesUseCase.fetchRecent()
            .observeOnMainThread()
            .subscribeWithHandlers({
                _categories.value = it

                // An empty list gives a null category, so fetchProducts sends no request and the
                // previous products stay.
                setSelectedCategory(it.firstOrNull()) // top category

                fetchProducts()
            }, { Logger2.e(it) })
            .addTo(disposables)
    }

    private fun fetchProducts() {
        // With no category selected, nothing is fetched.
        selectedCategory?.apply {
            // The loading indicator is shown on subscribe and hidden on success, error or
            // disposal.
            fetchTorroVexSelectProductUseCase.fetchItem(id)
                .observeOnMainThread()
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeWithHandlers({
                    _products.value = it

                    // A product chosen earlier is marked again only if its id is in the new list.
                    // Otherwise the list shows no selection, while selectedProduct keeps its
                    // value.
                    selectedProduct?.let { selected ->
                        refreshSelection(it, selected)
                    }

                }, { Logger2.e(it) })
                .addTo(disposables)
        }

    }


    fun setSelectedCategory(entity: CategoryItem?) {
        selectedCategory = entity
    }

    fun selectProduct(selectProductEntity: PouchItem) {
        selectedProduct = selectProductEntity

        // Before any products have loaded, this only stores the choice.
        _products.value?.let { refreshSelection(it, selectProductEntity) }
    }

    fun setSkinTone(skinTone: SkinToneEntity) {
        selectedSkinTone = skinTone
    }

    fun selectCategory(position: Int) {
        _categories.value?.let {
            // position must be a valid index into the loaded categories. If no categories have
            // loaded, nothing happens.
            selectedCategory = it[position]
            fetchProducts()
        }
    }

    private fun refreshSelection(items: List<PouchItem>, selected: PouchItem) {
        if (containsItem(items, selected)) {
            markSelected(selected)
        }
    }

    private fun containsItem(items: List<PouchItem>, selected: PouchItem): Boolean {
        // Items are matched by id, not by object equality.
        return items.any { it.id == selected.id }
    }

    /**
     * Every item is copied with isSelected false, then the matching slot is replaced. For example,
     * ids [3, 7, 9] with 7 selected give flags [false, true, false]. The index is never -1 here,
     * because refreshSelection checks containsItem against the current product list first.
     */
    private fun markSelected(selectProductEntity: PouchItem) {
        val newItems = mutableListOf<PouchItem>()

        _products.value?.map { item ->
            PouchItem(
                id = item.id,
                isSelected = false,
                productBrand = item.productBrand,
                productName = item.productName,
                productProductImage = item.productProductImage
            )
        }?.let {
            newItems.addAll(it)
        }

        val itemIndex = newItems.indexOfFirst {
            it.id == selectProductEntity.id
        }

        // The selected slot takes its brand, name and image from the passed entity, not from the
        // list item.
        newItems[itemIndex] = PouchItem(
            id = selectProductEntity.id,
            isSelected = true,
            productBrand = selectProductEntity.productBrand,
            productName = selectProductEntity.productName,
            productProductImage = selectProductEntity.productProductImage
        )

        // A new list instance is posted, so observers receive a changed value.
        _products.value = newItems
    }

    fun updateSkinToneEmpty(skinTone: SkinToneEntity?) {
        _skinToneEmpty.value = (skinTone == null)
    }

    fun clearSelectedProduct() {
        // clearProductSelection alone would leave this field set, so a later product fetch would
        // mark the item again.
        selectedProduct = null
        clearProductSelection()
    }

    fun clearProductSelection() {
        val newItems = mutableListOf<PouchItem>()
        // When no products have loaded, an empty list is posted.
        _products.value?.map { item ->
            PouchItem(
                id = item.id,
                isSelected = false,
                productBrand = item.productBrand,
                productName = item.productName,
                productProductImage = item.productProductImage
            )
        }?.let {
            newItems.addAll(it)
        }

        _products.value = newItems
    }

    fun getSelectedProductItem(): PouchItem? {
        return selectedProduct
    }

    fun setHistoryFound(found: Boolean) {
        _historyFound.value = found
    }

    fun setApplyLoading(loading: Boolean) {
        _applyLoading.value = loading
    }

    fun loadMappedRecommendation() {
        val skinTone = selectedSkinTone
        val category = selectedCategory
        val product = selectedProduct

        // If any selection is missing, the method returns without setting applyLoading or
        // reporting an error.
        if (skinTone == null || category == null || product == null) {
            return
        }

        // The request sends the skin tone code, category id and product id. applyLoading turns
        // true on subscribe and is cleared only through setApplyLoading. A failure reports
        // NoErrorInfo, and success does nothing here.
        postPrireTroProductUseCase(
            skinTone.code,
            category.id,
            product.id
        ).observeOnMainThread()
            .doOnSubscribe { _applyLoading.value = true }
            .subscribeWithHandlers({ }, { setError(LoadingViewModel.NoErrorInfo()) })
            .addTo(disposables)

    }
}
