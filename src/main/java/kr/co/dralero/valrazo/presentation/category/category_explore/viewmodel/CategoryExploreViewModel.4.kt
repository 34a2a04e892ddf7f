/*
 * Backs a category explore screen, keeping one CategoryUiState flow, one CoroutineJobHolder and
 * one CompositeDisposable per category id in maps that the get and ensure functions fill on first
 * use. initialize loads categories and benefits, picks the starting category and passes it to
 * onCategorySelected. selectCategory then collects that category's product attributes, and
 * loadFilterOptions zips two RxJava requests into one state update. applyPurchasableFilter clears
 * the paging data and swaps the sort options, and onCleared releases every job holder and disposes
 * every disposable.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import base.IntentViewModel
import app.menu.Category
import categorymodel.CategoryOption
import kr.co.dralero.valrazo.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider
import message.MessageIcon
import message.MessageStyle
import uimodel.defaultSortOptions
import uimodel.purchasableSortOptions
import uimodel.toFilterChipUiModel
import uimodel.toFilterItemUiModel
import uimodel.toUiModel
import usecase.CategoryUseCase
import usecase.UpdateTooltipShownUseCase

class CategoryExploreViewModel : IntentViewModel() {

    /**
     * Written only by initialize; its categoryId chooses which loaded category is selected first.
     */
    var initExtras: InitExtras? = null
        private set
    private val resourcesProvider: ResourcesProvider
    private val categoryUseCase: CategoryUseCase
    private val updateTooltipShownUseCase: UpdateTooltipShownUseCase
    val sideEffects: SharedFlow<*>
    val events: SharedFlow<*>
    private val _messages: MutableSharedFlow<*>
    val messages: SharedFlow<*>
    private val _optionsState: MutableStateFlow<OptionsUiState>
    val optionsState: StateFlow<OptionsUiState>
    private val _filterState: MutableStateFlow<FilterUiState>
    val filterState: StateFlow<FilterUiState>
    /**
     * Mutable flows keyed by category id, with categoryStates holding the read-only view of each;
     * the getters call ensureCategoryState before the non-null lookup, so an unseen id is created
     * rather than failing.
     */
    private val mutableCategoryStates: MutableMap<Int, MutableStateFlow<CategoryUiState>>
    private val categoryStates: MutableMap<Int, StateFlow<CategoryUiState>>
    /**
     * Holds the job launched by initialize, while jobHolders keeps one holder per category so
     * selecting one category cancels only that category's work.
     */
    private val primaryHolder: CoroutineJobHolder
    private val jobHolders: MutableMap<Int, CoroutineJobHolder>
    /**
     * One composite per category id; loadFilterOptions adds its zip subscription here and
     * onCleared disposes all of them.
     */
    private val disposables: MutableMap<Int, CompositeDisposable>

    companion object {
        // Option with a null id whose label is the same literal that selectCategory compares
        // against to skip the attribute request.
        private fun createAllCategoryOption(): CategoryOption = CategoryOption(null, "\uc804\uccb4")
    }

    // Loads the attribute groups and the filter items of a category together; attributes without a matching item are dropped.
    suspend fun loadFilterOptions(categoryId: Int, subCategoryId: Int?) {
        // Suspends the caller until the zipped subscription updates state and resumes; cancelling
        // the coroutine disposes the subscription.
        suspendCancellableCoroutine<Unit> { continuation ->
            val attributeGroupsSingle = getAttributeGroupsUseCase(categoryId, subCategoryId)
                .doOnError {
                    // Each failing request posts its own warning and then yields an empty list, so
                    // the zip still emits and the coroutine still resumes.
                    postSideEffect(
                        SideEffect.ShowMessage(
                            resourcesProvider.getString(R.string.api_error_retry_later),
                            MessageStyle.WithIcon(MessageIcon.Warning)
                        )
                    )
                }
                .onErrorReturn { emptyList() }
            val filterItemsSingle = getFilterItemsUseCase(100, categoryId, subCategoryId)
                .doOnError {
                    postSideEffect(
                        SideEffect.ShowMessage(
                            resourcesProvider.getString(R.string.api_error_retry_later),
                            MessageStyle.WithIcon(MessageIcon.Warning)
                        )
                    )
                }
                .onErrorReturn { emptyList() }
            // Pairs both results only after both requests finish.
            val disposable = Single.zip(attributeGroupsSingle, filterItemsSingle, ::Pair)
                .subscribe { (attributeGroups, filterItems) ->
                    val groupedItems = filterItems
                        .groupBy { it.groupName }
                        .toList()
                        .map { (groupName, items) -> groupName to items.map { it.toFilterChipUiModel() } }
                        .sortedBy { it.first }
                    // Indexes are assigned in the received order, before the list is sorted by
                    // name when it is stored.
                    val itemUiModels = filterItems.mapIndexed { index, item -> item.toFilterItemUiModel(index) }
                    // Keeps only attributes whose id matches some filter item id and drops groups
                    // left empty; a group with attributes 1 and 2 plus items 2 and 5 keeps
                    // attribute 2 only.
                    val attributeGroupUiModels = attributeGroups
                        .map { it.toUiModel() }
                        .map { group ->
                            group.copy(
                                attributes = group.attributes.filter { attribute ->
                                    itemUiModels.any { it.item.id == attribute.id }
                                }
                            )
                        }
                        .filter { it.attributes.isNotEmpty() }
                    // Clears the selected filter item and attributes because they may not exist in
                    // the freshly loaded options.
                    categoryStateFlow(categoryId).update { state ->
                        state.copy(
                            productAttributeGroups = attributeGroupUiModels,
                            groupedFilterItems = groupedItems,
                            filterItems = itemUiModels.sortedBy { it.item.name },
                            selectedFilterItem = null,
                            selectedAttributes = emptyList(),
                            updatedAt = System.currentTimeMillis()
                        )
                    }
                    continuation.resume(Unit)
                }
            // Registered per category so the subscription is disposed in onCleared even if the
            // caller never cancels.
            disposablesOf(categoryId).add(disposable)
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    fun applyPurchasableFilter(category: Category, isPurchasableOnly: Boolean) {
        // Replaces both paging flows with empty data so the previous list is not shown while
        // results for the new switch load.
        getMutableCategoryState(category.id).update { state ->
            state.copy(
                stateUpdate = state.stateUpdate.withReason(StateUpdate.Reason.PurchasableSwitch),
                productPagingData = flowOf(PagingData.empty()),
                goodsPagingData = flowOf(PagingData.empty()),
                updatedAt = System.currentTimeMillis()
            )
        }
        // The selection resets to the first entry because the old selection may belong to the
        // other option list.
        val sortOptions = if (isPurchasableOnly) purchasableSortOptions() else defaultSortOptions()
        _filterState.update { state ->
            state.copy(
                isPurchasableOnly = isPurchasableOnly,
                sortOptions = sortOptions,
                selectedSortOption = sortOptions.first(),
                updatedAt = System.currentTimeMillis()
            )
        }
    }

    /**
     * Releases the initialize job, every per-category holder and every per-category composite.
     */
    override fun onCleared() {
        super.onCleared()
        primaryHolder.release()
        for ((_, holder) in jobHolders) {
            holder.release()
        }
        for ((_, compositeDisposable) in disposables) {
            compositeDisposable.dispose()
        }
    }

    /**
     * Creates the category's state on first request, so the returned flow is always the one later
     * updates write to.
     */
    fun getCategoryState(categoryId: Int): StateFlow<CategoryUiState> {
        ensureCategoryState(categoryId)
        return categoryStates[categoryId]!!
    }

    fun getDisposables(categoryId: Int): CompositeDisposable {
        ensureDisposables(categoryId)
        return disposables[categoryId]!!
    }

    fun getJobHolder(categoryId: Int): CoroutineJobHolder {
        ensureJobHolder(categoryId)
        return jobHolders[categoryId]!!
    }

    fun getMutableCategoryState(categoryId: Int): MutableStateFlow<CategoryUiState> {
        ensureCategoryState(categoryId)
        return mutableCategoryStates[categoryId]!!
    }

    fun initialize(initExtras: InitExtras) {
        this.initExtras = initExtras
        // resetState runs inside the launched coroutine, before the options state is marked as
        // updating for a category.
        viewModelScope.launch {
            resetState()
            _optionsState.update { it.copy(updateReason = StateUpdate.Reason.Category) }
            val categoryFlow = getCategoriesUseCase()
                .catch { emit(emptyList()) }
                .filter { it.isNotEmpty() }
            val benefitFlow = getBenefitsUseCase().catch { emit(emptyList()) }
            val job = launch {
                // The benefit value is ignored, but combine waits for both flows and re-selects on
                // every emission of either; if the requested id, say 7, is absent, the first
                // category is used.
                combine(categoryFlow, benefitFlow) { categories, _ ->
                    categories.firstOrNull { it.id == initExtras.categoryId } ?: categories.first()
                }.collect { category -> onCategorySelected(category) }
            }
            // Kept in primaryHolder so onCleared can release it.
            primaryHolder.add(job)
        }
    }

    fun selectCategory(category: Category) {
        // Cancels this category's earlier selection and attribute collection so only the newest
        // one writes state.
        jobHolderOf(category.id).cancelAll()
        val selectJob = viewModelScope.launch {
            // Reads the tooltip flag once; the hint text is empty when the tooltip was already
            // shown.
            val tooltipShown = getCategoryExploreTooltipShownUseCase().first()
            val purchasableHint = if (tooltipShown) "" else "\uad6c\ub9e4 \uac00\ub2a5\ud55c \uc0c1\ud488\uc744 \ubaa8\uc544\ubcf4\uc138\uc694"
            // A category with the same label as createAllCategoryOption gets an empty attribute
            // list without any request.
            val attributeFlow = if (category.name == "\uc804\uccb4") {
                flowOf(emptyList())
            } else {
                // Marks the state as updating for product attributes before the request starts.
                categoryStateFlow(category.id).update { state ->
                    state.copy(
                        stateUpdate = state.stateUpdate.withReason(StateUpdate.Reason.ProductAttribute),
                        updatedAt = System.currentTimeMillis()
                    )
                }
                getProductAttributesUseCase(category.id, true).catch {
                    // On failure the user is warned and an empty list is emitted, so the collector
                    // clears the attributes.
                    postSideEffect(
                        SideEffect.ShowMessage(
                            resourcesProvider.getString(R.string.api_error_retry_later),
                            MessageStyle.WithIcon(MessageIcon.Warning)
                        )
                    )
                    emit(emptyList())
                }
            }
            // The collector is a child of selectJob and is also added to the holder, so cancelAll
            // stops it directly.
            val job = launch {
                attributeFlow.collect { attributes ->
                    categoryStateFlow(category.id).update { state ->
                        state.copy(
                            productAttributes = attributes,
                            purchasableHint = purchasableHint,
                            updatedAt = System.currentTimeMillis()
                        )
                    }
                }
            }
            jobHolderOf(category.id).add(job)
        }
        // Registered right after launch, so a following selectCategory can cancel this work before
        // the inner collector exists.
        jobHolderOf(category.id).add(selectJob)
    }
}
