/*
 * Holds the ranking home screen's state in a StateFlow and changes it in response to UI intents:
 * toAction maps each intent to the action of the same name, and handleAction routes that action to
 * a private handler. A refresh loads the shortcuts and both ranking types at the same time,
 * chooses which toggle and category to show, and then calls requestProducts. Selecting a toggle,
 * category or attribute also ends in requestProducts, which sends a GetProducts intent that
 * handleAction routes to loadProducts. Each toggle keeps its own ToggleData, so loading flags,
 * errors and products go to the slot of the toggle that was active when the load began.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.ranking.RankingToggle
import base.IntentViewModel
import domain.usecase.FetchByIdUseCase
import domain.usecase.SuspendFetchUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.rx2.asFlow
import kr.co.dralero.valrazo.domain.ranking.RankingProductsPageUseCase
import app.domain.ranking.RankingCombine
import app.domain.ranking.RankingTypeCEntity
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel2
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import ranking2.RankingCategory
import ranking2.RankingCategory.Attribute
import ranking2.RankingShortcut
import ranking2.RankingTypeC
import ranking2.toRankingType
import ranking2.toShortcut
import ranking3.RankingProductDetail

@HiltViewModel
class RankingHomeViewModel @Inject constructor(
    private val getRankingShortcutsUseCase: SuspendFetchUseCase,
    private val getRankingTypeUseCase: FetchByIdUseCase,
    private val getCombineRankingProductsUseCase: RankingProductsPageUseCase
) : IntentViewModel() {

    /**
     * Read once, when the view model is built. refresh uses it only when rankingId is null or
     * matches neither ranking type's rankingId.
     */
    private val initialToggle = if (RemoteConfigManager.getBoolean("is_ranking_home_realtime")) {
        RankingToggle.TrendingToggle
    } else {
        RankingToggle.CategoryToggle
    }
    /**
     * Every handler writes through update, building a copy from the current value, so a change to
     * one toggle's data keeps the other toggle's data as it was.
     */
    private val _state = MutableStateFlow(RankingViewState())
    val stateFlow: StateFlow<RankingViewState> = _state
    /**
     * The job launched in loadProducts is registered here with add. cancelAll is called at the
     * start of refresh and of loadProducts, and clear is called from onCleared.
     */
    private val jobTracker = CategoryExploreViewModel2()

    /**
     * Screen-wide flags (loading, error) sit beside one ToggleData per toggle. Until the first
     * refresh writes selectedToggle, the default is TrendingToggle, whatever initialToggle is.
     */
    data class RankingViewState(
        val loading: Boolean = false,
        val error: Boolean = false,
        val shortcuts: List<RankingShortcut> = emptyList(),
        val toggles: List<RankingToggle> = listOf(
            RankingToggle.TrendingToggle,
            RankingToggle.CategoryToggle
        ),
        val selectedToggle: RankingToggle = RankingToggle.TrendingToggle,
        val trendToggleData: ToggleData? = null,
        val categoryToggleData: ToggleData? = null
    ) : UiState {
        // Returns null while the selected toggle's ranking type has not loaded or did not resolve
        // to a RankingTypeC. Callers then either leave the state unchanged or skip the product
        // request.
        fun getActiveToggleData(): ToggleData? {
            return when (selectedToggle) {
                RankingToggle.TrendingToggle -> trendToggleData
                RankingToggle.CategoryToggle -> categoryToggleData
            }
        }

        // Per-toggle selection and results. productsBeforeBanner and productsAfterBanner are the
        // two halves of one product list, split in loadProducts. selectedParentCategory is the
        // nearest header at or before selectedCategory.
        data class ToggleData(
            val rankingTypeC: RankingTypeC,
            val loading: Boolean = false,
            val error: Throwable? = null,
            val selectedCategory: RankingCategory,
            val selectedParentCategory: RankingCategory,
            val selectedAttribute: Attribute?,
            val lastUpdated: String = "",
            val productsBeforeBanner: List<RankingProductDetail> = emptyList(),
            val productsAfterBanner: List<RankingProductDetail> = emptyList()
        )
    }

    sealed interface RankingAction: UiAction {
        data class Refresh(val rankingId: Int?, val rankingDetailId: Int?) : RankingAction
        data class ToggleChange(val toggle: RankingToggle) : RankingAction
        data class CategoryChange(val category: RankingCategory) : RankingAction
        data class AttributeChange(val attribute: Attribute) : RankingAction
        data class GetProducts(val isAdvertised: Boolean, val rankingId: Int) : RankingAction
    }

    sealed interface RankingIntent: UiIntent {
        data class Refresh(val rankingId: Int? = null, val rankingDetailId: Int? = null): RankingIntent
        data class ToggleChange(val toggle: RankingToggle): RankingIntent
        data class CategoryChange(val category: RankingCategory): RankingIntent
        data class AttributeChange(val attribute: Attribute): RankingIntent
        data class GetProducts(val isAdvertised: Boolean, val rankingId: Int): RankingIntent
    }

    /**
     * The cast throws ClassCastException for any action that is not a RankingAction. The when
     * covers all five subtypes, so no action is ignored.
     */
    override fun handleAction(action: UiAction){
        action as RankingAction
        when(action) {
            is RankingAction.Refresh -> refresh(action.rankingId, action.rankingDetailId)
            is RankingAction.ToggleChange -> selectToggle(action.toggle)
            is RankingAction.CategoryChange -> selectCategory(action.category)
            is RankingAction.AttributeChange -> selectAttribute(action.attribute)
            is RankingAction.GetProducts -> loadProducts(action.isAdvertised, action.rankingId)
        }
    }

    /**
     * This is a one-to-one mapping: each intent's fields are copied unchanged into the matching
     * action.
     */
    override fun toAction(intent: UiIntent): UiAction {
        intent as RankingIntent
        return when (intent) {
            is RankingIntent.Refresh -> RankingAction.Refresh(intent.rankingId, intent.rankingDetailId)
            is RankingIntent.ToggleChange -> RankingAction.ToggleChange(intent.toggle)
            is RankingIntent.CategoryChange -> RankingAction.CategoryChange(intent.category)
            is RankingIntent.AttributeChange -> RankingAction.AttributeChange(intent.attribute)
            is RankingIntent.GetProducts -> RankingAction.GetProducts(intent.isAdvertised, intent.rankingId)
        }
    }

    /**
     * rankingId picks the toggle whose ranking type has that id. rankingDetailId picks the
     * category or attribute inside that toggle.
     */
    private fun refresh(rankingId: Int?, rankingDetailId: Int?) {
        jobTracker.cancelAll()
        // Only the error fields of the existing toggle data are cleared. Their products stay
        // visible until new results replace them.
        _state.update {
            it.copy(
                loading = true,
                error = false,
                trendToggleData = it.trendToggleData?.copy(error = null),
                categoryToggleData = it.categoryToggleData?.copy(error = null)
            )
        }
        // If any of the three loads throws, loading is turned off and the screen-wide error is
        // set. The state update with the new data is then never reached.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            _state.update { it.copy(loading = false, error = true) }
        }
        viewModelScope.plus(coroutineExceptionHandler).launch {
            // The three requests run at the same time, and the awaits below wait for all of them
            // before anything is written to the state.
            val getRankingShortcutsDeferred = async { getRankingShortcutsUseCase.load() }
            val getCategoryRankingTypeDeferred =
                async { getRankingTypeUseCase.loadById(RankingToggle.CategoryToggle.key) }
            val getTrendRankingTypeDeferred =
                async { getRankingTypeUseCase.loadById(RankingToggle.TrendingToggle.key) }
            val rankingShortcuts = getRankingShortcutsDeferred.await()
            // A result that is not a RankingTypeCEntity becomes null, so that toggle's ToggleData
            // is left null further down.
            val categoryRankingType = getCategoryRankingTypeDeferred.await().let {
                return@let if (it is RankingTypeCEntity) {
                    it.toRankingType()
                } else {
                    null
                }
            }
            val trendRankingType = getTrendRankingTypeDeferred.await().let {
                return@let if (it is RankingTypeCEntity) {
                    it.toRankingType()
                } else {
                    null
                }
            }
            // The trend type is checked first, so if both types share the rankingId, the trending
            // toggle wins. Example: rankingId 30 with trend id 30 gives TrendingToggle; a null
            // rankingId gives initialToggle.
            val selectedToggle = when {
                (rankingId != null && trendRankingType?.rankingId == rankingId) -> {
                    RankingToggle.TrendingToggle
                }

                (rankingId != null && categoryRankingType?.rankingId == rankingId) -> {
                    RankingToggle.CategoryToggle
                }

                else -> initialToggle
            }
            val trendToggleData = trendRankingType.let { rankingType ->
                rankingType?.let {
                    // Only the toggle being opened uses rankingDetailId. The other toggle starts
                    // on its first category with no subcategories.
                    val selectedCategory = if (selectedToggle == RankingToggle.TrendingToggle) {
                        findCategoryById(rankingType, rankingDetailId)
                    } else {
                        findSelectedCategory(rankingType)
                    }
                    // The attribute whose rankingId equals rankingDetailId is chosen, otherwise
                    // the category's first attribute, and null if the category has none. Example:
                    // attributes with ids 11 and 12 and rankingDetailId 12 give 12; with
                    // rankingDetailId null they give 11.
                    RankingViewState.ToggleData(
                        rankingTypeC = rankingType,
                        selectedCategory = selectedCategory,
                        selectedParentCategory = findPreviousSelectedCategory(
                            rankingType = rankingType,
                            selectedCategory
                        ),
                        selectedAttribute = selectedCategory.attributes.firstOrNull { attribute ->
                            (rankingDetailId != null && attribute.rankingId == rankingDetailId)
                        } ?: selectedCategory.attributes.firstOrNull()
                    )
                }
            }
            // Built the same way as trendToggleData, except that rankingDetailId applies here only
            // when the category toggle was chosen.
            val categoryToggleData = categoryRankingType.let { rankingType ->
                rankingType?.let {
                    val selectedCategory = if (selectedToggle == RankingToggle.CategoryToggle) {
                        findCategoryById(rankingType, rankingDetailId)
                    } else {
                        findSelectedCategory(rankingType)
                    }
                    RankingViewState.ToggleData(
                        rankingTypeC = rankingType,
                        selectedCategory = selectedCategory,
                        selectedParentCategory = findPreviousSelectedCategory(
                            rankingType = rankingType,
                            selectedCategory
                        ),
                        selectedAttribute = selectedCategory.attributes.firstOrNull { attribute ->
                            (rankingDetailId != null && attribute.rankingId == rankingDetailId)
                        } ?: selectedCategory.attributes.firstOrNull()
                    )
                }
            }

            // loading is still true at this point. It is cleared by requestProducts when there is
            // no id to load, or else by the product load when it finishes or fails.
            _state.update {
                it.copy(
                    shortcuts = rankingShortcuts.map { shortcut -> shortcut.toShortcut() },
                    selectedToggle = selectedToggle,
                    trendToggleData = trendToggleData,
                    categoryToggleData = categoryToggleData
                )
            }
            requestProducts()
        }
    }

    /**
     * Products are requested only if the newly active toggle has no products before the banner
     * yet. A toggle with null data also qualifies, and requestProducts then just turns loading
     * off.
     */
    private fun selectToggle(toggle: RankingToggle) {
        _state.update {
            it.copy(selectedToggle = toggle)
        }
        if (_state.value.getActiveToggleData()?.productsBeforeBanner.isNullOrEmpty()) {
            requestProducts()
        }
    }

    private fun selectCategory(category: RankingCategory) {
        // Only the active toggle's slot is replaced. The category's first attribute becomes the
        // selection, so an attribute chosen earlier under another category is not carried over.
        _state.update {
            val categoryToggleData = it.getActiveToggleData()?.copy(
                selectedCategory = category,
                selectedParentCategory = findPreviousSelectedCategory(it.getActiveToggleData()!!.rankingTypeC, category),
                selectedAttribute = category.attributes.firstOrNull()
            )
            it.copy(
                trendToggleData = if (it.selectedToggle == RankingToggle.TrendingToggle) categoryToggleData else it.trendToggleData,
                categoryToggleData = if (it.selectedToggle == RankingToggle.CategoryToggle) categoryToggleData else it.categoryToggleData
            )
        }
        requestProducts()
    }

    private fun selectAttribute(attribute: Attribute) {
        // When there is no active data, the active slot is set to null again, which leaves it
        // unchanged.
        _state.update {
            val attributeToggleData = it.getActiveToggleData()?.copy(
                selectedAttribute = attribute
            )
            it.copy(
                trendToggleData = if (it.selectedToggle == RankingToggle.TrendingToggle) attributeToggleData else it.trendToggleData,
                categoryToggleData = if (it.selectedToggle == RankingToggle.CategoryToggle) attributeToggleData else it.categoryToggleData
            )
        }
        requestProducts()
    }

    /**
     * Reads the state after the caller's update, so it uses the newly chosen toggle, category or
     * attribute.
     */
    private fun requestProducts() {
        val activeToggleData = _state.value.getActiveToggleData()
        val isAdvertised = activeToggleData?.rankingTypeC?.isAdvertised ?: false
        // The selected attribute's ranking takes precedence over the category's own ranking.
        val selectedId =
            activeToggleData?.selectedAttribute?.rankingId ?: activeToggleData?.selectedCategory?.rankingId
        // Example: an attribute with rankingId 12 under a category with rankingId 7 sends
        // GetProducts(isAdvertised, 12); with no attribute, 7 is sent.
        if (selectedId != null) {
            handleIntent(RankingIntent.GetProducts(isAdvertised, selectedId))
        } else {
            _state.update { it.copy(loading = false) }
        }
    }

    /**
     * Returns the first category in the flat list that has no subcategories. It throws
     * NoSuchElementException if there is none.
     */
    private fun findSelectedCategory(rankingType: RankingTypeC): RankingCategory {
        return rankingType.flatCategories.first { it.subCategoriesEmpty }
    }

    /**
     * A null id matches nothing and falls back to findSelectedCategory. Otherwise it returns the
     * first category that has the id itself or has an attribute with that id.
     */
    private fun findCategoryById(rankingType: RankingTypeC, id: Int?): RankingCategory {
        return rankingType.flatCategories.firstOrNull { category ->
            ((id != null && category.rankingId == id) ||
                category.attributes.any { attribute -> (id != null && attribute.rankingId == id) })
        } ?: findSelectedCategory(rankingType)
    }

    // Nearest header at or before the given category in the flattened list.
    private fun findPreviousSelectedCategory(
        rankingType: RankingTypeC,
        category: RankingCategory
    ): RankingCategory {
        // Example: flat list [H1, A, B, H2, C] with C gives indexOf 4, so the first 5 are taken
        // and the last header is H2. A header passed in returns itself. If the category is not in
        // the list, indexOf gives -1, take(0) is empty and last throws; last also throws when no
        // header comes at or before it.
        return rankingType.flatCategories.let { rankingCategories ->
            rankingCategories.take(rankingCategories.indexOf(category) + 1).last { rankingCategory ->
                rankingCategory.isHeader
            }
        }
    }

    private fun loadProducts(isAdvertised: Boolean, rankingId: Int) {
        jobTracker.cancelAll()
        // Read before launching, so every state write in this load targets the toggle that was
        // active when the request was made.
        val targetToggle = _state.value.selectedToggle
        // The Rx result is turned into a Flow with asFlow, so onStart, catch and collect run
        // inside this coroutine.
        val disposable = viewModelScope.launch {
            getCombineRankingProductsUseCase.getProductAdPage(
                rankingId,
                isAdvertised,
                1,
                100
            ).toObservable()
                .asFlow()
                .onStart {
                    // The target slot is the toggle selected when the load began, so a toggle
                    // switch during a load still sends the results to that toggle.
                    _state.update {
                        // The loading flag is set only on the target toggle, and only if its data
                        // exists. ?.copy leaves a null slot null.
                        it.copy(
                            trendToggleData =
                            if (targetToggle == RankingToggle.TrendingToggle) {
                                it.trendToggleData?.copy(
                                    loading = true,
                                    error = null
                                )
                            } else {
                                it.trendToggleData
                            },
                            categoryToggleData =
                            if (targetToggle == RankingToggle.CategoryToggle) {
                                it.categoryToggleData?.copy(
                                    loading = true,
                                    error = null
                                )
                            } else {
                                it.categoryToggleData
                            }
                        )
                    }
                }
                .catch {
                    // The error is stored only on the toggle the load was started for, and the
                    // other toggle's data is kept.
                    _state.update { state ->
                        state.copy(
                            loading = false,
                            trendToggleData = if (targetToggle == RankingToggle.TrendingToggle) {
                                state.trendToggleData?.copy(loading = false, error = it)
                            } else {
                                state.trendToggleData
                            },
                            categoryToggleData = if (targetToggle == RankingToggle.CategoryToggle) {
                                state.categoryToggleData?.copy(loading = false, error = it)
                            } else {
                                state.categoryToggleData
                            }
                        )
                    }
                }
                .collect {
                    // The cast throws ClassCastException for any other RankingCombine subtype.
                    val combineRankingProduct = (it as RankingCombine.RankingCombineProduct)
                    val lastUpdated = combineRankingProduct.meta.lastUpdatedAtDescription
                    val productDetails = with(RankingProductDetail) {
                        combineRankingProduct.products.fromResponse()
                    }
                    // The banner goes right after the fifth-ranked regular (non-ad) product.
                    val indexOfFirstRegularProduct = productDetails.indexOfFirst { product ->
                        (product.isAdProduct.not() && product.rank == 5)
                    }
                    // Example: two ads at indexes 0 and 1, then regular ranks 1 to 8. The rank-5
                    // regular product is at index 6, so take(7) puts 7 products before the banner
                    // and 3 after it.
                    val productsBeforeFifthRegularProduct = productDetails.take(
                        indexOfFirstRegularProduct + 1
                    )
                    // minus removes by equality, so an item after the split that equals one before
                    // it is removed as well.
                    val productsAfterFifthRegularProduct =
                        productDetails.minus(productsBeforeFifthRegularProduct)
                    // Clears the screen-wide loading and error flags that refresh set, and fills
                    // only the target toggle's slot.
                    _state.update { state ->
                        state.copy(
                            loading = false,
                            error = false,
                            trendToggleData = if (targetToggle == RankingToggle.TrendingToggle) {
                                state.trendToggleData?.copy(
                                    loading = false,
                                    lastUpdated = lastUpdated,
                                    productsBeforeBanner = productsBeforeFifthRegularProduct,
                                    productsAfterBanner = productsAfterFifthRegularProduct
                                )
                            } else {
                                state.trendToggleData
                            },
                            categoryToggleData = if (targetToggle == RankingToggle.CategoryToggle) {
                                state.categoryToggleData?.copy(
                                    loading = false,
                                    lastUpdated = lastUpdated,
                                    productsBeforeBanner = productsBeforeFifthRegularProduct,
                                    productsAfterBanner = productsAfterFifthRegularProduct
                                )
                            } else {
                                state.categoryToggleData
                            }
                        )
                    }
                }
        }
        // The job is registered after launch returns. cancelAll at the top of the next
        // loadProducts or refresh call reaches it through jobTracker.
        jobTracker.add(disposable)
    }

    /**
     * super.onCleared runs first, then jobTracker.clear is called on the tracked jobs.
     */
    override fun onCleared() {
        super.onCleared()
        jobTracker.clear()
    }
}
