/*
 * Holds the category-explore screen state: one category-selection flow, one filter flow shared by
 * all categories, and one explore-state flow per category id, created on demand by the ensure
 * methods. Public methods change these flows and push Action values onto inputCategory from
 * viewModelScope coroutines. Per-category maps are keyed by category id and iterate in insertion
 * order. resetState returns every flow to its defaults but keeps the keys. Selecting an attribute
 * empties the paging data before products are reloaded.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import base.IntentViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider
import app.menu.Category
import app.menu.ProductAttribute
import product.GetProductAttributesUseCase
import review.GetReviewTopicFilterUseCase
import review.GetReviewTopicSetUseCase
import shop.entity.Benefit
import usecase.GetBenefitsUseCase
import usecase.GetCategoriesUseCase
import usecase.GetCategoryExploreTooltipShownUseCase
import usecase.GetGoodsPagingDataUseCase
import usecase.GetProductPagingDataUseCase
import usecase.UpdateCategoryExploreTooltipShownUseCase

class CategoryExploreViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getProductAttributesUseCase: GetProductAttributesUseCase,
    private val getReviewTopicSetUseCase: GetReviewTopicSetUseCase,
    private val getReviewTopicFilterUseCase: GetReviewTopicFilterUseCase,
    private val getBenefitsUseCase: GetBenefitsUseCase,
    private val getGoodsPagingDataUseCase: GetGoodsPagingDataUseCase,
    private val getProductPagingDataUseCase: GetProductPagingDataUseCase,
    private val getCategoryExploreTooltipShownUseCase: GetCategoryExploreTooltipShownUseCase,
    private val updateCategoryExploreTooltipShownUseCase: UpdateCategoryExploreTooltipShownUseCase,
) : IntentViewModel<CategoryExploreViewModel.UiIntent, CategoryExploreViewModel.UiAction>() {

    companion object {
        /**
         * The attribute's null id marks it as the whole-category choice, so selectProductAttribute
         * sends no action for it.
         */
        private fun getAllAttribute(): ProductAttribute {
            return ProductAttribute(null, "전체")
        }
    }

    private var lastLoadInfo: LoadInfo? = null

    /**
     * The shared flows use default settings with no replay, so a value emitted while no one is
     * collecting is dropped.
     */
    private val _uiEvent = MutableSharedFlow<Any>()
    val uiEvent: SharedFlow<Any> = _uiEvent

    private val _uiEffect = MutableSharedFlow<Any>()
    val uiEffect: SharedFlow<Any> = _uiEffect

    /**
     * Receives the Action values emitted by updateBenefits, changeCategory and
     * selectProductAttribute.
     */
    private val _inputCategory = MutableSharedFlow<Action>()
    val inputCategory: SharedFlow<Action> = _inputCategory

    private val _stateCategory = MutableStateFlow(CategoryState())
    val stateCategory: StateFlow<CategoryState> = _stateCategory

    private val _filterState = MutableStateFlow(FilterState())
    val filterState: StateFlow<FilterState> = _filterState

    /**
     * Entries are only ever added, by ensureCategoryState, so a flow handed out for an id stays
     * the same object after resetState.
     */
    private val categoryFlows: MutableMap<Int, MutableStateFlow<ExploreState>> = LinkedHashMap()
    val categoryStateFlows: Map<Int, StateFlow<ExploreState>> = categoryFlows

    private val stateHolder = CategoryExploreStateHolder()
    private val collectorsByCategory: MutableMap<Int, CategoryExploreStateHolder> = LinkedHashMap()
    private val jobsByCategory: MutableMap<Int, f9.a_2> = LinkedHashMap()

    /**
     * The maps keep their keys here. Only the values inside are reset, so collectors already
     * attached to a category's flow keep receiving updates.
     */
    private fun resetState() {
        stateHolder.reset()
        for (entry in collectorsByCategory) {
            entry.value.reset()
        }
        // Called once on every value stored by ensureProductState.
        for (entry in jobsByCategory) {
            entry.value.d()
        }
        _stateCategory.update { CategoryState() }
        _filterState.update { FilterState() }
        for (entry in categoryFlows) {
            entry.value.update { ExploreState() }
        }
    }

    /**
     * Does nothing if the id already has a flow, so calling it again for the same id keeps that
     * id's current state.
     */
    fun ensureCategoryState(categoryId: Int) {
        if (categoryId !in categoryFlows) categoryFlows[categoryId] = MutableStateFlow(ExploreState())
    }

    /**
     * Does nothing if the id already has an entry, so a repeat call keeps the existing object.
     */
    fun ensureProductState(categoryId: Int) {
        if (categoryId !in jobsByCategory) jobsByCategory[categoryId] = f9.a_2()
    }

    /**
     * Does nothing if the id already has a holder, so a repeat call keeps the existing holder.
     */
    fun ensureSubHolder(categoryId: Int) {
        if (categoryId !in collectorsByCategory) collectorsByCategory[categoryId] = CategoryExploreStateHolder()
    }

    fun updateBenefits(category: Category, benefits: List<Benefit>) {
        // The benefits and refreshTime are written before the action is built, so the sortOrder
        // read inside the coroutine comes from this updated filter state.
        _filterState.update { it.copy(benefits = benefits, refreshTime = System.currentTimeMillis()) }
        // The category state is read once, before the coroutine starts, and that value supplies
        // the action's productAttribute.
        val categoryState = getCategoryStateFor(category.id).value
        viewModelScope.launch {
            _inputCategory.emit(
                Action.ChangeBenefits(category, categoryState.productAttribute, filterState.value.sortOrder, benefits)
            )
        }
        // Products load right after the emit is launched, so the load does not wait for the action
        // to be handled.
        loadProducts(category)
    }

    fun changeCategory(categoryId: Int, clearProductAttribute: Boolean, fromBottomSheet: Boolean) {
        // Every known category is reset, not just the target. Each gets the whole-category
        // attribute and empty lists and paging data.
        if (clearProductAttribute) {
            for (entry in categoryFlows) {
                entry.value.update {
                    it.copy(
                        productAttribute = getAllAttribute(),
                        productAttributes = emptyList(),
                        reviewTopicSets = emptyList(),
                        selectedReviewTopic = null,
                        reviewTopicFilters = emptyList(),
                        goodsPagingData = flowOf(PagingData.empty()),
                        productPagingData = flowOf(PagingData.empty()),
                    )
                }
            }
            _filterState.update { it.copy(refreshTime = System.currentTimeMillis()) }
        }
        val currentSubCategory = _stateCategory.value.category
        // For example, if the current category has id 5, calling with 5 emits nothing but still
        // recomputes the state below. A first call, when no category is set, always emits.
        if (currentSubCategory == null || categoryId != currentSubCategory.id)
            viewModelScope.launch { _inputCategory.emit(Action.ChangeCategory(categoryId, fromBottomSheet)) }
        // The parent is the category whose children contain categoryId, and category is that
        // child. If no child matches, both become null.
        _stateCategory.update { old ->
            val subCategory = old.categories.find { category -> category.child.any { it.id == categoryId } }
            val productAttribute = subCategory?.child?.find { it.id == categoryId }
            old.copy(parentCategory = subCategory, category = productAttribute)
        }
    }

    fun selectProductAttribute(category: Category, productAttribute: ProductAttribute) {
        // An attribute with a null id, such as the whole-category one, updates state and reloads
        // products but sends no action.
        if (productAttribute.id != null) {
            viewModelScope.launch { _inputCategory.emit(Action.ChangeProductAttribute(category, productAttribute)) }
        }
        val flow = getProductStateFor(category.id)
        // The paging data is set to empty flows before the reload, so the screen stops showing
        // results from the previous attribute.
        flow.update {
            it.copy(
                filterBar = it.filterBar.select(FilterBar.Item.PurchasableSwitch),
                productAttribute = productAttribute,
                goodsPagingData = flowOf(PagingData.empty()),
                productPagingData = flowOf(PagingData.empty()),
                refreshTime = System.currentTimeMillis(),
            )
        }
        // purchasable is read from the shared filter state at call time, not from the category's
        // own state.
        reloadProducts(category, productAttribute, filterState.value.purchasable, false, true)
    }
}
