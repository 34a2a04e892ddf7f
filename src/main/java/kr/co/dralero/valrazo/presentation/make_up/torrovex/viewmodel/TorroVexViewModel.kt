/*
 * Backs the pouch product screen with four LiveData streams and a private selection. Construction
 * starts the personal-tag and category-group loads. The view then picks a group and a category
 * through the select methods, and each of them republishes the chip list from the stored
 * selection. Products come only from loadProducts, which reads the currently selected category, so
 * callers change the selection first and fetch afterwards. clearSelection empties the chips and
 * products without touching the groups.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.banner.BannerRepository
import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.RecommendProductEntity
import app.pouch.CategoryGroup
import app.pouch.PouchCategory
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithHandlers
import logging.Logger2
import recommend.MakeupRecommendRepository

/**
 * The other users' pouches (TorroVexProductFragment): the user's personal tags, the category
 * groups as tabs, the categories of the selected group as chips, and the products recommended for
 * the selected category.
 */
@HiltViewModel
class TorroVexViewModel @Inject constructor(
    private val pouchRepository: BannerRepository,
    private val makeupRecommendRepository: MakeupRecommendRepository
) : LoadingViewModel() {

    /**
     * Set once on success; a failed request is only logged and leaves this without a value.
     */
    private val _personalTags = MutableLiveData<MakeupPersonalTagEntity>()
    val personalTags: LiveData<MakeupPersonalTagEntity>
        get() = _personalTags

    private val _categoryGroups = MutableLiveData<List<CategoryGroup>>()
    val categoryGroups: LiveData<List<CategoryGroup>>
        get() = _categoryGroups

    /** The groups in tab order; empty until the pouch has loaded. */
    val categoryGroupList: List<CategoryGroup>
        get() = _categoryGroups.value.orEmpty()

    private val _categories = MutableLiveData<List<PouchCategory>>()
    val categories: LiveData<List<PouchCategory>>
        get() = _categories

    private val _products = MutableLiveData<List<RecommendProductEntity>>()
    val products: LiveData<List<RecommendProductEntity>>
        get() = _products

    /**
     * The selection lives here, not in the lists; _categories is rebuilt from it on each change.
     */
    private var selectedGroup: CategoryGroup? = null
    private var selectedCategory: PouchCategory? = null

    init {
        loadPersonalTags()
        loadPouch()
    }

    private fun loadPersonalTags() {
        makeupRecommendRepository.mainRecommend()
            .observeOnMainThread()
            .subscribeWithHandlers({ _personalTags.value = it }, { Logger2.e(it) })
            .addTo(disposables)
    }

    /**
     * Each success replaces the group list but leaves the current selection as it was.
     */
    fun loadPouch() {
        pouchRepository.getTopBanners()
            .observeOnMainThread()
            .subscribeWithHandlers({ _categoryGroups.value = it }, { Logger2.e(it) })
            .addTo(disposables)
    }

    // A new group shows its own categories with the first one selected.
    fun selectCategoryGroup(group: CategoryGroup) {
        selectedGroup = group
        // A group with no categories leaves no selection, so a following loadProducts fetches
        // nothing.
        selectedCategory = group.categories.firstOrNull()
        publishCategories()
    }

    fun selectCategory(category: PouchCategory) {
        selectedCategory = category
        publishCategories()
    }

    /**
     * Uses empty lists rather than null, so observers receive an emission and clear their views.
     */
    fun clearSelection() {
        selectedGroup = null
        selectedCategory = null
        _categories.value = emptyList()
        _products.value = emptyList()
    }

    // Products of the selected category; nothing is fetched while no category is selected.
    fun loadProducts() {
        val category = selectedCategory ?: return
        // The spinner shows on subscribe and hides in doFinally, after success, error or disposal
        // alike.
        makeupRecommendRepository.recommendById(category.id)
            .observeOnMainThread()
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeWithHandlers({ _products.value = it }, { Logger2.e(it) })
            .addTo(disposables)
    }

    private fun publishCategories() {
        // For example, categories [id 1, id 2] with id 2 selected give copies flagged false and
        // true; with no group the list is empty.
        _categories.value = selectedGroup?.categories.orEmpty().map {
            it.copy(isSelected = it.id == selectedCategory?.id)
        }
    }
}
