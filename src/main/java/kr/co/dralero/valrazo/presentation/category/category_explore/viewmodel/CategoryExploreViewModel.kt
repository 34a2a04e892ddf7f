/*
 * Drives the category explore screen: the top bar and category tree, one state flow per pager page
 * keyed by category id, conditions shared by all pages, snack bar messages and one-off events.
 * toAction wraps each intent in Action.Intent, and handleAction unwraps it and routes it to the
 * methods that update these flows. initialize must run first: it loads the category tree and
 * selects the starting tab, and then each page sends RefreshCategory to fill itself. Every product
 * reload goes through loadProducts, which cancels the page's earlier jobs and runs
 * loadCategoryProducts, and that writes a new paging flow back into the page's state.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import androidx.paging.PagingData
import androidx.paging.map
import app.bridge.UiAction
import app.bridge.UiState
import app.menu.toCategory
import app.menu.ProductAttribute
import app.menu.ProductAttribute.Companion.toProductAttribute
import app.review2.Product
import app.review2.ReviewTopic
import app.review2.ReviewTopicSet
import app.review2.Sort
import app.review2.SortOptions
import app.ui.listener.SaleGoods
import app.category2.CategoryObserver
import base.IntentViewModel
import category.CategoryEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.ExploreState
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.SharedConditionState
import app.menu.Category
import app.review2.OrderReviewTopic
import app.ui.listener.Badge
import model.SnackBarLeftIcon
import shop.entity.Benefit
import usecase.CategoryExploreFlowUseCase
import usecase.CategoryExploreRefreshUseCase
import usecase.CategoryFlowUseCase
import usecase.GetGoodsPagingDataUseCase
import usecase.ProductListPagedUseCase

/**
 * Publishes the page's new paging flow; a new state is published only when the job has not been
 * cancelled by that point.
 */
internal suspend fun CategoryExploreViewModel.loadCategoryProducts(
    sharedState: SharedConditionState,
    category: Category,
    categoryState: ExploreState
) {
    // Purchasable goods are queried by category code, sort and benefit filters. The other branch
    // queries products by category id, attribute, sort and selected topic ids.
    if (sharedState.purchasable) {
        // Each benefit badge is its own argument, true when a benefit with that code is selected
        // and null otherwise. For example, with only the coupon benefit selected, the coupon
        // argument is true and the other six are null.
        val searchResult = getGoodsPagingDataUseCase.search(
            category.code,
            0,
            null,
            20,
            sharedState.sort.values,
            sharedState.selectedBenefitOrNull(Badge.FREE_DELIVERY.value),
            sharedState.selectedBenefitOrNull(Badge.GIFT.value),
            sharedState.selectedBenefitOrNull(Badge.COUPON.value),
            sharedState.selectedBenefitOrNull(Badge.LIMITIED_PRICE.value),
            sharedState.selectedBenefitOrNull(Badge.LOWEST_PRICE.value),
            sharedState.selectedBenefitOrNull(Badge.ONLY_VALRAZO.value),
            sharedState.selectedBenefitOrNull(Badge.ONE_PLUS_ONE.value)
        )
        // Only the first component of the result, the paging flow, is used.
        val searchPagingFlow = searchResult.first
        // yield is a cancellation point. If loadProducts has cancelled this job for a newer load
        // in the meantime, it throws CancellationException here and the older flow never reaches
        // the state.
        yield()
        val categoryStateFlow = getCategoryStateFlow(categoryId = category.id)
        // update works on the page's latest state, so loading, attribute or topic changes made
        // while the query ran are kept and only the paging flow and timestamp are replaced.
        // cachedIn ties the paging cache to viewModelScope, not to this job, so the cache outlives
        // the job.
        categoryStateFlow.update { state ->
            state.copy(
                goodsPagingData = searchPagingFlow.cachedIn(viewModelScope),
                timestamp = System.currentTimeMillis()
            )
        }
    } else {
        // The attribute id is null for the all-attribute entry, and the topic id list is empty
        // when no review topic is selected.
        val productResult = getProductPagingDataUseCase(
            category.id,
            categoryState.productAttribute.id,
            sharedState.sort.values,
            categoryState.selectedReviewTopics.map { it.id },
            0,
            20
        )
        // Each product's review topics are shown in their order.
        val productPagingFlow = productResult.first.map { paging ->
            paging.map { product -> product.copy(reviewTopics = product.reviewTopics.sortedWith(ItemComparator())) }
        }
        // This is the same cancellation check as in the purchasable branch. This branch writes
        // only productPagingData, so goodsPagingData keeps whatever it held before.
        yield()
        val categoryStateFlow1 = getCategoryStateFlow(categoryId = category.id)
        categoryStateFlow1.update { state ->
            state.copy(
                productPagingData = productPagingFlow.cachedIn(viewModelScope),
                timestamp = System.currentTimeMillis()
            )
        }
    }
}

/**
 * Orders review topics by ascending order value. sortedWith is stable, so topics with equal order
 * keep their incoming order.
 */
class ItemComparator : Comparator<OrderReviewTopic> {
    override fun compare(a: OrderReviewTopic, b: OrderReviewTopic): Int {
        return compareValues(a.order, b.order)
    }
}

/**
 * Category explore screen: a top bar with the second-level category picked from the bottom sheet,
 * one pager page per third-level tab, and per page the product attributes, the purchasable switch,
 * the sort and the paged products (goods when purchasable). Conditions shared by every page
 * (purchasable, sort, benefits) live in [sortState]; each page catches up lazily through
 * [CategoryIntent.ConditionChanged] when its [ExploreState.refreshed] is older.
 */
@HiltViewModel
class CategoryExploreViewModel @Inject constructor(
    private val getCategoriesUseCase: CategoryFlowUseCase,
    private val getProductAttributesUseCase: CategoryObserver,
    internal val getGoodsPagingDataUseCase: GetGoodsPagingDataUseCase,
    internal val getProductPagingDataUseCase: ProductListPagedUseCase,
    private val getCategoryExploreTooltipShownUseCase: CategoryExploreFlowUseCase,
    private val updateCategoryExploreTooltipShownUseCase: CategoryExploreRefreshUseCase,
) : IntentViewModel() {

    companion object {
        // Attribute entry without an id that stands for "all" attributes.
        private fun createAllAttribute() = ProductAttribute(null, "전체")

    }

    /**
     * These are the arguments the screen opens with, stored once by initialize. categoryId picks
     * the starting tab, productAttributeId is applied only on that category's page, and
     * purchasable seeds the shared conditions.
     */
    data class InitExtras(
        val categoryId: Int,
        val productAttributeId: Int?,
        val purchasable: Boolean,
        val benefitFilter: String?
    )

    data class SnackBarMessage(
        val text: String,
        val icon: SnackBarLeftIcon,
        val duration: Long
    )

    /**
     * categories holds the second-level categories flattened out of the tree, and
     * bottomSheetCategories holds the whole tree. topBarCategory is the second-level parent and
     * selectedCategory is the tab inside it. topBarLoadingState turns to Not only after a tree
     * emission has been applied.
     */
    data class TopBarState(
        val topBarLoadingState: LoadingState = LoadingState.Loading,
        val categories: List<Category> = emptyList(),
        val bottomSheetCategories: List<Category> = emptyList(),
        val topBarCategory: Category? = null,
        val selectedCategory: Category? = null
    ) : UiState {
        enum class LoadingState { Loading, Not }
    }

    /**
     * Which sections of a page are reloading. A section counts as loading when it or any section
     * before it (by index) was marked, so marking ProductAttribute also covers the list below it.
     */
    data class Loading(val sections: Set<Section> = emptySet()) {
        enum class Section(val index: Int) {
            Not(0),
            Category(1),
            ProductAttribute(2),
            PurchasableSwitch(3),
            Filters(4),
            List(5)
        }

        fun isAnyLoading(): Boolean = sections.isNotEmpty()

        /**
         * Example: with ProductAttribute (index 2) marked, isLoading(List) is true because 2 <= 5,
         * while isLoading(Category) is false because 2 > 1.
         */
        fun isLoading(section: Section): Boolean = sections.any { it.index <= section.index }

        // Marking Not clears every section.
        fun select(section: Section): Loading =
            if (section == Section.Not) Loading() else Loading(sections + section)
    }

    /**
     * The default sort is computed from purchasable, so a new instance with purchasable true
     * starts on the first promotion sort option. timestamp is renewed by initialize,
     * applyPurchasableFilter and the sort and benefit intents, and pages compare it with their
     * refreshed value.
     */
    data class SharedConditionState(
        val purchasable: Boolean = false,
        val sort: Sort = if (purchasable) SortOptions.promotionSortOptions.first() else SortOptions.sortOptions.first(),
        val benefits: List<Benefit> = emptyList(),
        val selectedBenefits: List<Benefit> = emptyList(),
        val timestamp: Long = System.currentTimeMillis()
    ) : UiState {
        // Gives true or null, never false: an unselected benefit does not filter.
        fun selectedBenefitOrNull(code: String) = if (selectedBenefits.any { it.benefitCode == code }) true else null
    }

    /**
     * State of one pager page. Nothing is drawn until [category] is set by RefreshCategory.
     */
    data class ExploreState(
        val category: Category? = null,
        val loading: Loading = Loading(),
        val productAttributes: List<ProductAttribute> = listOf(createAllAttribute()),
        val productAttribute: ProductAttribute = createAllAttribute(),
        val reviewTopicSets: List<ReviewTopicSet> = emptyList(),
        val reviewTopicGroups: List<Pair<String, List<ReviewTopic>>> = emptyList(),
        val reviewTopics: List<OrderReviewTopic> = emptyList(),
        val selectedReviewTopicSet: ReviewTopicSet? = null,
        val selectedReviewTopics: List<ReviewTopic> = emptyList(),
        val goodsPagingData: Flow<PagingData<SaleGoods>> = flowOf(PagingData.empty()),
        val productPagingData: Flow<PagingData<Product>> = flowOf(PagingData.empty()),
        val tooltip: String = "",
        val refreshed: Long = 0L,
        val timestamp: Long = System.currentTimeMillis()
    ) : UiState

    // Intents of the screen and its top bar.
    sealed class UiIntent : app.bridge.UiIntent {
        object Back : UiIntent()
        object Search : UiIntent()
        data class UiIntentChangeCategory(
            val categoryId: Int,
            val clearProductAttribute: Boolean,
            val fromBottomSheet: Boolean
        ) : UiIntent()
    }

    // Intents of one pager page.
    sealed class CategoryIntent : app.bridge.UiIntent {
        data class RefreshCategory(val category: Category) : CategoryIntent()
        /**
         * refreshAt stores timestamp as the page's refreshed value, so the page counts as caught
         * up to that shared state.
         */
        data class ConditionChanged(val category: Category, val timestamp: Long) : CategoryIntent()
        // The list of the page finished its refresh.
        data class ClickGoodsItem(val category: Category) : CategoryIntent()
        data class ClickGoods(
            val goods: SaleGoods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : CategoryIntent()
        data class ImpressionGoods(
            val goods: SaleGoods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : CategoryIntent()
        data class ClickProduct(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : CategoryIntent()
        // Impression of a product row.
        data class ClickProductItem(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : CategoryIntent()
        // The "more products" button of a goods (type "goods") or product (type "product").
        data class ClickProductGoods(val id: Int, val type: String) : CategoryIntent()
        // Click and impression of a goods in the "more products" sheet.
        data class ClickProductMore(val goods: SaleGoods, val index: Int, val referId: Int, val referType: String) : CategoryIntent()
        data class ClickProductReview(val goods: SaleGoods, val index: Int, val referId: Int, val referType: String) : CategoryIntent()
        data class ClickProductRetry(val message: String, val icon: SnackBarLeftIcon) : CategoryIntent()
    }

    sealed class Intent : app.bridge.UiIntent {
        /**
         * Selecting an attribute also clears that page's review topic selection before the reload.
         */
        data class ChangeProductAttribute(val category: Category, val productAttribute: ProductAttribute) : Intent()
    }

    // Intents of the switch, sort and filter rows.
    sealed class Intent2 : app.bridge.UiIntent {
        object HideTooltip : Intent2()
        object ReviewTopicTriggerClicked : Intent2()
        object ReviewTopicSheetOpened : Intent2()
        object RetryAction : Intent2()
        // The purchasable tooltip of the category was dismissed.
        data class ChangeCategory(val category: Category) : Intent2()
        data class ChangePurchasableSwitch(val category: Category, val purchasable: Boolean) : Intent2()
        data class ChangeSort(val category: Category, val sort: Sort) : Intent2()
        data class ChangeBenefits(val category: Category, val benefits: List<Benefit>) : Intent2()
        data class ChangeReviewTopics(
            val category: Category,
            val selectedReviewTopicSet: ReviewTopicSet?,
            val selectedReviewTopics: List<ReviewTopic>,
            val fromBottomSheet: Boolean
        ) : Intent2()
        data class ShowMessage(val message: String, val icon: SnackBarLeftIcon) : Intent2()
    }

    sealed class Action : UiAction {
        /**
         * This is the only action type: every intent passes through it unchanged.
         */
        data class Intent(val intent: app.bridge.UiIntent) : Action()
    }

    /**
     * One-off events for the activity: navigation and logging.
     */
    sealed class Event {
        object Back : Event()
        object Search : Event()
        data class OpenProduct(val product: Product) : Event()
        data class OpenGoods(val goods: SaleGoods) : Event()
        data class LogCategory(val categoryId: Int) : Event()
    }

    /**
     * initExtras is null until initialize runs. While it is null, refreshCategory applies no
     * initial attribute.
     */
    var initExtras: InitExtras? = null
        private set

    private val _primaryHolder = MutableStateFlow(TopBarState())
    val primaryHolder: StateFlow<TopBarState> = _primaryHolder

    /**
     * Holds the latest snack bar message, null until showMessage first runs. showMessage is its
     * only writer.
     */
    private val _exploreState = MutableStateFlow<SnackBarMessage?>(null)
    val exploreState: StateFlow<SnackBarMessage?> = _exploreState

    /**
     * Holds the conditions shared by all pages. initialize, applyPurchasableFilter and the sort
     * and benefit intents replace it.
     */
    private val _sortState = MutableStateFlow(SharedConditionState())
    val sortState: StateFlow<SharedConditionState> = _sortState

    /**
     * There is no replay, so an event sent while nothing collects is lost. tryEmit never suspends;
     * it returns false and drops the event once 16 events are waiting for a slow collector.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events: SharedFlow<Event> = _events

    /**
     * Page states are keyed by category id, created on first access and never removed.
     * clearProductAttribute resets them in place, so existing collectors keep the same flow.
     */
    private val optionsStates: MutableMap<Int, MutableStateFlow<ExploreState>> = LinkedHashMap()
    /**
     * Each page has its own job holder. loadProducts cancels a page's holder before adding the new
     * job, so the page's earlier refresh and load jobs stop when a new load starts.
     */
    private val jobHolders: MutableMap<Int, CategoryExploreViewModel2> = LinkedHashMap()
    /**
     * Holds the initialize job, which onCleared cancels.
     */
    private val primaryJobs = CategoryExploreViewModel2()

    /**
     * For an unseen id this creates an empty ExploreState, so the UI can collect a page before
     * RefreshCategory arrives.
     */
    fun getOptionsState(categoryId: Int): StateFlow<ExploreState> = getMutableOptionsState(categoryId)

    private fun getMutableOptionsState(categoryId: Int): MutableStateFlow<ExploreState> =
        optionsStates.getOrPut(categoryId) { MutableStateFlow(ExploreState()) }

    private fun jobHolderOf(categoryId: Int): CategoryExploreViewModel2 =
        jobHolders.getOrPut(categoryId) { CategoryExploreViewModel2() }

    /**
     * This is the public entry point for the UI. It forwards to handleIntent of IntentViewModel.
     */
    fun dispatchIntent(intent: app.bridge.UiIntent) = handleIntent(intent)

    override fun toAction(intent: app.bridge.UiIntent): UiAction = Action.Intent(intent)

    override fun handleAction(action: UiAction) {
        // Actions other than Action.Intent are ignored.
        val intent = (action as? Action.Intent)?.intent ?: return
        // Sort and benefit changes only update the shared state here; pages reload when
        // ConditionChanged arrives for them. Impressions, ClickProductGoods, ClickProductReview,
        // RetryAction and the review topic sheet intents do nothing.
        when (intent) {
            is UiIntent.Back -> _events.tryEmit(Event.Back)
            is UiIntent.Search -> _events.tryEmit(Event.Search)
            is UiIntent.UiIntentChangeCategory ->
                changeCategory(intent.categoryId, intent.clearProductAttribute, intent.fromBottomSheet)
            is CategoryIntent.RefreshCategory -> refreshCategory(intent.category)
            is CategoryIntent.ConditionChanged -> refreshAt(intent.category, intent.timestamp)
            is CategoryIntent.ClickGoodsItem -> updateLoadingDone(intent.category)
            is CategoryIntent.ClickGoods -> _events.tryEmit(Event.OpenGoods(intent.goods))
            is CategoryIntent.ClickProduct -> _events.tryEmit(Event.OpenProduct(intent.product))
            is CategoryIntent.ClickProductMore -> _events.tryEmit(Event.OpenGoods(intent.goods))
            is CategoryIntent.ClickProductRetry -> showMessage(intent.message, intent.icon)
            is CategoryIntent.ImpressionGoods, is CategoryIntent.ClickProductItem,
            is CategoryIntent.ClickProductGoods, is CategoryIntent.ClickProductReview -> Unit
            is Intent.ChangeProductAttribute -> selectProductAttribute(intent.category, intent.productAttribute)
            is Intent2.HideTooltip -> updateTooltipShown()
            is Intent2.RetryAction, is Intent2.ReviewTopicTriggerClicked, is Intent2.ReviewTopicSheetOpened -> Unit
            is Intent2.ChangeCategory -> getMutableOptionsState(intent.category.id).update { it.copy(tooltip = "") }
            is Intent2.ChangePurchasableSwitch -> applyPurchasableFilter(intent.purchasable)
            is Intent2.ChangeSort -> _sortState.update { it.copy(sort = intent.sort, timestamp = System.currentTimeMillis()) }
            is Intent2.ChangeBenefits ->
                _sortState.update { it.copy(selectedBenefits = intent.benefits, timestamp = System.currentTimeMillis()) }
            is Intent2.ChangeReviewTopics -> applyReviewTopics(intent.category, intent.selectedReviewTopicSet, intent.selectedReviewTopics)
            is Intent2.ShowMessage -> showMessage(intent.message, intent.icon)
        }
    }

    /**
     * The shared conditions are set from the extras first. After that, the category tree is
     * collected for the life of the view model.
     */
    fun initialize(initExtras: InitExtras) {
        // Runs once per view model: a recreated activity keeps the loaded state.
        if (this.initExtras != null) return
        this.initExtras = initExtras
        // Sets the default sort for the requested purchasable mode and stamps a new timestamp.
        _sortState.value = SharedConditionState(purchasable = initExtras.purchasable)
        // The collection keeps running, so every new tree emission updates the top bar and selects
        // the starting category again. A failing source emits an empty list, which the filter
        // drops, so the top bar stays in Loading.
        val job = viewModelScope.launch {
            // AllCategoryInjector gives every second-level category a leading "전체" tab with its
            // own id and drops first-level categories without children.
            flow<List<CategoryEntity>> { getCategoriesUseCase().collect(AllCategoryInjector(this)) }
                .map { entities -> entities.map { it.toCategory() } }
                .catch { emit(emptyList()) }
                .filter { it.isNotEmpty() }
                .collect { tree ->
                    val parents = tree.flatMap { it.child }
                    // Both lists are set before changeCategory searches categories for the
                    // selected id.
                    _primaryHolder.update { it.copy(categories = parents, bottomSheetCategories = tree) }
                    // The requested id may be a tab, a second-level or a first-level category; an
                    // unknown id falls back to the first category.
                    val selectedId = when {
                        parents.any { parent -> parent.child.any { it.id == initExtras.categoryId } } -> initExtras.categoryId
                        else -> tree.firstOrNull { it.id == initExtras.categoryId }?.child?.firstOrNull()?.id
                            ?: parents.first().id
                    }
                    changeCategory(selectedId, false, false)
                    // Loading ends only after the selection has been applied.
                    _primaryHolder.update { it.copy(topBarLoadingState = TopBarState.LoadingState.Not) }
                }
        }
        primaryJobs.add(job)
    }

    fun changeCategory(categoryId: Int, clearProductAttribute: Boolean, fromBottomSheet: Boolean) {
        if (clearProductAttribute) {
            // Clears every known page, not only categoryId.
            for (entry in optionsStates) {
                // Each page goes back to ExploreState() with category null, so it draws nothing
                // until its RefreshCategory runs again.
                entry.value.update { ExploreState() }
            }
        }
        // The selection is read before the update so that LogCategory compares against the
        // previous selection.
        val current = _primaryHolder.value.selectedCategory
        // Finds the parent whose children include categoryId; if none matches, nothing changes.
        _primaryHolder.update { old ->
            val parent = old.categories.find { category -> category.child.any { it.id == categoryId } }
                ?: return@update old
            // first cannot fail here, because parent was found through a child with this id.
            old.copy(topBarCategory = parent, selectedCategory = parent.child.first { it.id == categoryId })
        }
        // LogCategory is also sent for the very first selection, when current is null.
        if (current == null || current.id != categoryId) {
            _events.tryEmit(Event.LogCategory(categoryId))
        }
    }

    /**
     * Fills a page the first time it is shown: its attributes, the purchasable tooltip and its
     * list.
     */
    fun refreshCategory(category: Category) {
        val extras = initExtras
        // The initial attribute id applies only to the page of the category the screen opened
        // with; other pages get null, which matches the all entry's null id. Example: opened with
        // category 12 and attribute 5, page 12 selects attribute 5 if it loaded, while page 13
        // selects the all entry.
        val initialAttributeId = extras?.productAttributeId?.takeIf { category.id == extras.categoryId }
        // refreshed takes the current shared timestamp, so a freshly filled page counts as up to
        // date. Marking ProductAttribute also shows every row below it as loading.
        getMutableOptionsState(category.id).update {
            it.copy(
                category = category,
                loading = it.loading.select(Loading.Section.ProductAttribute),
                refreshed = _sortState.value.timestamp
            )
        }
        val job = viewModelScope.launch {
            // If the tooltip flag cannot be read, it counts as shown, and no hint is set.
            val tooltipShown = getCategoryExploreTooltipShownUseCase().catch { emit(true) }.first()
            val purchasableHint = if (tooltipShown) "" else "구매 가능한 상품을 모아보세요"
            // The "전체" tab loads no attributes.
            val attributes = if (category.name == "전체") {
                emptyList()
            } else {
                // If the attribute source fails, only the all entry remains.
                getProductAttributesUseCase.observeCategories(category.id, true)
                    .map { list -> list.map { it.toProductAttribute() } }
                    .catch { emit(emptyList()) }
                    .first()
            }
            val all = listOf(createAllAttribute()) + attributes
            // If the initial id is not among the loaded attributes, the first entry, the all
            // entry, is used.
            getMutableOptionsState(category.id).update { state ->
                state.copy(
                    productAttributes = all,
                    productAttribute = all.firstOrNull { it.id == initialAttributeId } ?: all.first(),
                    tooltip = purchasableHint
                )
            }
            // loadProducts cancels every job in this page's holder, this one included. The new
            // load is launched as a separate job, and nothing after this call needs to run.
            loadProducts(category)
        }
        jobHolderOf(category.id).add(job)
    }

    /**
     * Marks loading from PurchasableSwitch down, so the attribute row itself is not shown as
     * loading while the switch, filters and list are.
     */
    fun selectProductAttribute(category: Category, productAttribute: ProductAttribute) {
        getMutableOptionsState(category.id).update {
            it.copy(
                loading = it.loading.select(Loading.Section.PurchasableSwitch),
                productAttribute = productAttribute,
                selectedReviewTopics = emptyList(),
                selectedReviewTopicSet = null
            )
        }
        loadProducts(category)
    }

    /**
     * Building a new instance also stamps a new timestamp, so every page becomes due for
     * ConditionChanged.
     */
    fun applyPurchasableFilter(isPurchasableOnly: Boolean) {
        // The selected sort resets to the first option of the new list (SharedConditionState's
        // default), the benefits selection is kept.
        _sortState.update { state ->
            SharedConditionState(
                purchasable = isPurchasableOnly,
                benefits = state.benefits,
                selectedBenefits = state.selectedBenefits
            )
        }
    }

    /**
     * Only the List section is marked as loading. Example of the reordering: topics A, B, C with C
     * selected become C, A, B.
     */
    fun applyReviewTopics(category: Category, selectedReviewTopicSet: ReviewTopicSet?, selectedReviewTopics: List<ReviewTopic>) {
        getMutableOptionsState(category.id).update {
            // Selected topics move to the front in their existing order.
            it.copy(
                loading = it.loading.select(Loading.Section.List),
                reviewTopics = it.reviewTopics.sortedBy { topic -> selectedReviewTopics.none { selected -> selected.id == topic.topic.id } },
                selectedReviewTopicSet = selectedReviewTopicSet,
                selectedReviewTopics = selectedReviewTopics
            )
        }
        loadProducts(category)
    }

    /**
     * The page is older than the shared conditions: take the caller's timestamp and reload.
     */
    fun refreshAt(category: Category, timestamp: Long) {
        // Marking Filters covers both the filter row and the list.
        getMutableOptionsState(category.id).update {
            it.copy(loading = it.loading.select(Loading.Section.Filters), refreshed = timestamp)
        }
        loadProducts(category)
    }

    fun loadProducts(category: Category) {
        // The previous load of this page is cancelled before a new one starts.
        jobHolderOf(category.id).cancelAll()
        val job = viewModelScope.launch {
            // Both the shared state and the page state are read when this coroutine runs. A change
            // made after that needs another loadProducts call to take effect.
            loadCategoryProducts(_sortState.value, category, getMutableOptionsState(category.id).value)
        }
        jobHolderOf(category.id).add(job)
    }

    /**
     * Returns the same flow as getMutableOptionsState, exposed internally for
     * loadCategoryProducts.
     */
    internal fun getCategoryStateFlow(categoryId: Int): MutableStateFlow<ExploreState> = getMutableOptionsState(categoryId)

    fun updateLoadingDone(category: Category) {
        // Clears every loading section at once, whatever was marked.
        getMutableOptionsState(category.id).update { it.copy(loading = it.loading.select(Loading.Section.Not)) }
    }

    fun updateTooltipShown() {
        viewModelScope.launch {
            // Failures of the write are swallowed. The page's tooltip text is cleared separately,
            // by Intent2.ChangeCategory.
            runCatching { updateCategoryExploreTooltipShownUseCase() }
        }
    }

    private fun showMessage(message: String, icon: SnackBarLeftIcon) {
        // The duration doubles as the key, so the same message shows again.
        _exploreState.value = SnackBarMessage(message, icon, System.currentTimeMillis())
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the initialize job and then every page's jobs.
        primaryJobs.cancelAll()
        for ((_, holder) in jobHolders) {
            holder.cancelAll()
        }
    }
}
