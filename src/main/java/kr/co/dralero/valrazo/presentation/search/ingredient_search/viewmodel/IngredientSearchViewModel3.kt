/*
 * Drives a product search screen that finds products by one of four filters: an ingredient id, a
 * reference product, a free-text ingredient include/exclude search, or a theme. Each fetch intent
 * resolves any display data, loads the category list and sort options, stores them in one state
 * snapshot, then calls fetchSearchResult. That method reads the snapshot and swaps in a new paging
 * flow and total-count flow. Category, order and query changes rerun only that last step. A
 * separate snackbar state flow and the compare-product list share the same intent entry point.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bridge.UiIntent
import app.bridge.UiState
import app.entity.ProductEntity
import app.product4.SearchResultProductEntity
import app.product4.IngredientSearchEntry
import app.search.CompareProduct
import app.search.SearchFilter
import app.search.SearchResultCategory
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.search.ingredient_search.data.IngredientCategoryBuilder

/**
 * Screen model dispatched through handleIntent. Every change goes through mutableState.update, so
 * readers of state only ever see whole snapshots.
 */
@HiltViewModel
class IngredientSearchViewModel3 @Inject constructor(
    private val getIngredientThemeNameUseCase: kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchItemUseCase,
    private val getProductUseCase: kr.co.dralero.valrazo.domain.search.usecase.FetchIngredientDetailUseCase,
    private val getIngredientNameUseCase: app.usecase2.ObserveIngredientUseCase,
    private val getIngredientSearchResultProductCategoriesUseCase: kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase,
    private val getIngredientSearchResultProductOrdersUseCase: kr.co.dralero.valrazo.domain.search.usecase.SearchSortProvider,
    private val getIngredientSearchResultProductPagingDataUseCase: kr.co.dralero.valrazo.domain.search.usecase.SearchResultUseCase,
) : BaseViewModel<IngredientSearchViewModel3.Intent2>() {

    /**
     * Single source of truth for the screen. fetchSearchResult reads its current value, so any
     * field it depends on must be written here before that call.
     */
    private val mutableState = MutableStateFlow(IngredientSearchViewState())

    /**
     * Read-only view of mutableState for the UI.
     */
    val state: StateFlow<IngredientSearchViewState> = mutableState

    /**
     * Kept apart from the screen state so a snackbar can be replaced without copying the search
     * snapshot.
     */
    private val mutableSnackBarState = MutableStateFlow(SnackBarViewState())

    /**
     * Read-only view of the snackbar state for the UI.
     */
    val snackBarState: StateFlow<SnackBarViewState> = mutableSnackBarState

    /**
     * Routes each intent to one handler. UpdateLoading always clears the error flag, since it
     * passes false as the error argument.
     */
    override fun handleIntent(intent: Intent2) {
        when (intent) {
            is Intent2.FetchByTheme -> fetchByTheme(intent.themeId, intent.categoryCode)
            is Intent2.FetchByProduct -> fetchByProduct(intent.productId, intent.subProductId)
            is Intent2.FetchByIngredient -> fetchByIngredient(intent.ingredientId, intent.categoryCode)
            is Intent2.FetchBySimpleSearch -> fetchBySimpleSearch(intent.ingredient, intent.include, intent.categoryCode)
            is Intent2.ChangeCategory -> changeCategory(intent.category)
            is Intent2.ChangeOrder -> changeOrder(intent.order)
            is Intent2.ChangeQuery -> changeQuery(intent.query)
            is Intent2.UpdateLoading -> updateLoading(false, loading = intent.loading)
            is Intent2.AddCompareProduct -> addCompareProduct(intent.product)
            is Intent2.RemoveCompareProduct -> removeCompareProduct(intent.product)
            is Intent2.ShowSnackBar -> showSnackBar(intent.type)
            is Intent2.ExpandCompareProductView -> setExpandCompareProductView(true)
            is Intent2.CollapseCompareProductView -> setExpandCompareProductView(false)
        }
    }

    /**
     * Runs an ingredient search. It looks up the ingredient name first and gives up, resetting the
     * results, when the name is missing or blank.
     */
    private fun fetchByIngredient(
        ingredientId: Int,
        categoryCode: String,
    ) {
        viewModelScope.launch {
            // Marks loading with no error before any lookup. The failure path sets loading back to
            // false, but the success and reset paths leave it true until an UpdateLoading intent
            // arrives.
            updateLoading(false, true)

            // Catches exceptions from category loading, sort options or the state update. Errors
            // inside the name flow are swallowed by catch, so they surface as a null name rather
            // than a failure.
            val result = runCatching {
                // Blank or null names map to null, so with firstOrNull an empty result, a flow
                // error and a blank name all lead to the reset branch.
                val name = getIngredientNameUseCase(ingredientId)
                    .map { value -> value.takeIf { !it.isNullOrBlank() } }
                    .catch { }
                    .firstOrNull()

                // A missing name switches the filter to None, which makes fetchSearchResult return
                // early.
                if (name == null) {
                    resetSearchResult()
                } else {
                    // Loads categories with the ingredient id and requested category code, then
                    // destructures the result into the category list and the selected category.
                    IngredientCategoryBuilder
                        .loadCategories(
                            loadCategories = {
                                getIngredientSearchResultProductCategoriesUseCase
                                    .fetchCategoryProducts(
                                        categoryId = ingredientId,
                                        sortBy = categoryCode,
                                    )
                            },
                            selectedCode = categoryCode,
                        )
                        .let { (categories, selectedCategory) ->
                            val sortOptions = getIngredientSearchResultProductOrdersUseCase.sortOptions()
                            // Sets the filter, categories and orders in one step and keeps the
                            // current query. The first sort option becomes selected, or NONE when
                            // the list is empty.
                            mutableState.update {
                                it.copy(
                                    searchBy = SearchFilter.Ingredient(
                                        ingredientId = ingredientId,
                                        ingredientName = name
                                    ),
                                    categories = categories,
                                    selectedCategory = selectedCategory,
                                    orders = sortOptions,
                                    selectedOrder = sortOptions.firstOrNull() ?: IngredientSearchEntry.NONE
                                )
                            }
                            // Must come after the update above, because fetchSearchResult reads
                            // searchBy, selectedCategory and selectedOrder from
                            // mutableState.value.
                            fetchSearchResult()
                        }
                }
            }

            // Keeps the ingredient id with an empty name, and blanks every list, the query and
            // both result flows, so nothing from an earlier search stays visible.
            result.onFailure {
                mutableState.update {
                    it.copy(
                        searchBy = SearchFilter.Ingredient(
                            ingredientId = ingredientId,
                            ingredientName = ""
                        ),
                        categories = listOf(),
                        selectedCategory = null,
                        orders = listOf(),
                        selectedOrder = IngredientSearchEntry.NONE,
                        query = "",
                        totalCount = flowOf(0),
                        productPagingData = flowOf(PagingData.empty())
                    )
                }

                // Flags the error and ends loading. This is the only path in this method that
                // clears loading itself.
                updateLoading(true, false)
            }
        }
    }

    /**
     * Runs a similar-product search. The reference product's details supply the header fields and
     * the category code used to preselect a category.
     */
    private fun fetchByProduct(
        productId: Int,
        subProductId: Int?,
    ) {
        viewModelScope.launch {
            // Same loading-first pattern as fetchByIngredient.
            updateLoading(false, true)

            val result = runCatching {
                // Null emissions are skipped, so firstOrNull waits for the first real item. It
                // returns null only if the flow completes or errors without one.
                val productItem = getProductUseCase
                    .fetchIngredientDetail(productId = productId)
                    .filter { it != null }
                    .catch { }
                    .firstOrNull()

                // No product means no filter, so the results are reset just as for a missing
                // ingredient name.
                if (productItem == null) {
                    resetSearchResult()
                } else {
                    // The first two levels of the product's first category code
                    val code = productItem.categories
                        .firstOrNull()
                        ?.code
                        ?.split(":")
                        ?.take(2)
                        ?.joinToString(separator = ":") ?: ""
                    // The code derived above serves as both sortBy and selectedCode. For example
                    // "a:b:c" becomes "a:b". A product with no categories gives "", and a code
                    // without ":" passes through unchanged.
                    IngredientCategoryBuilder
                        .loadCategories(
                            loadCategories = {
                                getIngredientSearchResultProductCategoriesUseCase.fetchSubCategoryProducts(
                                    parentCategoryId = productId,
                                    subCategoryId = subProductId,
                                    sortBy = code
                                )
                            },
                            selectedCode = code
                        )
                        .let { (categories, selectedCategory) ->
                            val sortOptions = getIngredientSearchResultProductOrdersUseCase.sortOptions()

                            // Stores the product's image, brand and name for the header. A null
                            // product name is stored as "".
                            mutableState.update {
                                it.copy(
                                    searchBy = SearchFilter.Product(
                                        productId = productId,
                                        subProductId = subProductId,
                                        imageUrl = productItem.imageUrl,
                                        brandName = productItem.brand.name,
                                        productName = productItem.name ?: ""
                                    ),
                                    categories = categories,
                                    selectedCategory = selectedCategory,
                                    orders = sortOptions,
                                    selectedOrder = sortOptions.firstOrNull() ?: IngredientSearchEntry.NONE
                                )
                            }
                            // Runs only after the filter and selections are stored, for the same
                            // reason as in fetchByIngredient.
                            fetchSearchResult()
                        }
                }
            }

            // Keeps the product and sub-product ids but clears the header text and all results.
            result.onFailure {
                mutableState.update {
                    it.copy(
                        searchBy = SearchFilter.Product(
                            productId = productId,
                            subProductId = subProductId,
                            imageUrl = "",
                            brandName = "",
                            productName = ""
                        ),
                        categories = listOf(),
                        selectedCategory = null,
                        orders = listOf(),
                        selectedOrder = IngredientSearchEntry.NONE,
                        query = "",
                        totalCount = flowOf(0),
                        productPagingData = flowOf(PagingData.empty())
                    )
                }

                // Sets the error flag and ends loading.
                updateLoading(true, false)
            }
        }
    }

    /**
     * Searches by a raw ingredient string that is included or excluded. There is no lookup step,
     * so this path has no reset branch and goes straight to categories.
     */
    private fun fetchBySimpleSearch(
        ingredient: String,
        include: Boolean,
        categoryCode: String,
    ) {
        viewModelScope.launch {
            // Same loading-first pattern as the other fetches.
            updateLoading(false, true)

            // Failures come only from category loading, sort options or the state update.
            val result = runCatching {
                IngredientCategoryBuilder
                    .loadCategories(
                        loadCategories = {
                            getIngredientSearchResultProductCategoriesUseCase.fetchIngredientFilter(
                                ingredientId = ingredient,
                                isIncluded = include,
                                sortBy = categoryCode
                            )
                        },
                        selectedCode = categoryCode,
                    )
                    .let { (categories, selectedCategory) ->
                        val sortOptions = getIngredientSearchResultProductOrdersUseCase.sortOptions()
                        // The filter keeps the raw ingredient text and include flag, which
                        // fetchSearchResult passes on as ingredient and isIncluded.
                        mutableState.update {
                            it.copy(
                                searchBy = SearchFilter.SimpleSearch(
                                    ingredient = ingredient,
                                    include = include
                                ),
                                categories = categories,
                                selectedCategory = selectedCategory,
                                orders = sortOptions,
                                selectedOrder = sortOptions.firstOrNull() ?: IngredientSearchEntry.NONE
                            )
                        }
                        // Starts the paged search with the newly stored filter.
                        fetchSearchResult()
                    }
            }

            // Keeps the search text and include flag while clearing categories, orders, the query
            // and the results.
            result.onFailure {
                mutableState.update {
                    it.copy(
                        searchBy = SearchFilter.SimpleSearch(
                            ingredient = ingredient,
                            include = include
                        ),
                        categories = listOf(),
                        selectedCategory = null,
                        orders = listOf(),
                        selectedOrder = IngredientSearchEntry.NONE,
                        query = "",
                        totalCount = flowOf(0),
                        productPagingData = flowOf(PagingData.empty())
                    )
                }

                // Sets the error flag and ends loading.
                updateLoading(true, false)
            }
        }
    }

    /**
     * Runs a theme search. It resolves the theme name first and resets the results when the name
     * is blank or missing.
     */
    private fun fetchByTheme(
        themeId: Int,
        categoryCode: String,
    ) {
        viewModelScope.launch {
            // Same loading-first pattern as the other fetches.
            updateLoading(false, true)

            val result = runCatching {
                // Blank theme names map to null, so a blank name, an empty flow or a swallowed
                // error all lead to the reset branch.
                val themeName = getIngredientThemeNameUseCase
                    .observeSearchItem(themeId = themeId)
                    .map { theme -> theme.takeIf { it.isNotBlank() } }
                    .catch { }
                    .firstOrNull()

                // A missing theme name switches the filter to None.
                if (themeName == null) {
                    resetSearchResult()
                } else {
                    // The theme id is passed as a one-element list of category ids.
                    IngredientCategoryBuilder
                        .loadCategories(
                            loadCategories = {
                                getIngredientSearchResultProductCategoriesUseCase
                                    .fetchCategoriesByIds(
                                        categoryIds = listOf(themeId),
                                        sortBy = categoryCode
                                    )
                            },
                            selectedCode = categoryCode
                        )
                        .let { (categories, selectedCategory) ->
                            val sortOptions = getIngredientSearchResultProductOrdersUseCase.sortOptions()
                            // Stores the resolved theme name with its id, plus the categories and
                            // orders.
                            mutableState.update {
                                it.copy(
                                    searchBy = SearchFilter.Theme(
                                        themeId = themeId,
                                        themeName = themeName
                                    ),
                                    categories = categories,
                                    selectedCategory = selectedCategory,
                                    orders = sortOptions,
                                    selectedOrder = sortOptions.firstOrNull() ?: IngredientSearchEntry.NONE
                                )
                            }
                            // Starts the paged search with the theme filter.
                            fetchSearchResult()
                        }
                }
            }

            // Keeps the theme id with an empty name and clears everything else.
            result.onFailure {
                mutableState.update {
                    it.copy(
                        searchBy = SearchFilter.Theme(
                            themeId = themeId,
                            themeName = ""
                        ),
                        categories = listOf(),
                        selectedCategory = null,
                        orders = listOf(),
                        selectedOrder = IngredientSearchEntry.NONE,
                        query = "",
                        totalCount = flowOf(0),
                        productPagingData = flowOf(PagingData.empty())
                    )
                }

                // Sets the error flag and ends loading.
                updateLoading(true, false)
            }
        }
    }

    /**
     * A null category is allowed. fetchSearchResult then sends "" as the category code.
     */
    private fun changeCategory(category: SearchResultCategory?) {
        mutableState.update {
            it.copy(selectedCategory = category)
        }

        fetchSearchResult()
    }

    /**
     * Stores the new sort order, and fetchSearchResult sends its value to the search.
     */
    private fun changeOrder(order: IngredientSearchEntry) {
        mutableState.update {
            it.copy(selectedOrder = order)
        }

        fetchSearchResult()
    }

    /**
     * Each query change starts a new search at once, with no debounce here.
     */
    private fun changeQuery(query: String) {
        mutableState.update {
            it.copy(query = query)
        }

        fetchSearchResult()
    }

    /**
     * Builds new result flows from the current snapshot. Every branch starts at page key 0, so any
     * earlier paging position is dropped.
     */
    private fun fetchSearchResult() {
        // Takes one snapshot, so all four arguments come from the same state even if another
        // update runs later.
        val state = mutableState.value

        // Each use case returns a pair: the paging flow first and the total-count flow second. The
        // else branch covers SearchFilter.None and returns early, leaving the previous result
        // flows in place.
        val pair = when (val filter = state.searchBy) {
            is SearchFilter.Ingredient ->
                getIngredientSearchResultProductPagingDataUseCase
                    .searchByIngredientId(
                        ingredientId = filter.ingredientId,
                        categoryCode = state.selectedCategory?.code ?: "",
                        order = state.selectedOrder.value,
                        query = state.query,
                        pageKey = 0
                    )
            is SearchFilter.Product ->
                getIngredientSearchResultProductPagingDataUseCase
                    .searchBySimilarProduct(
                        productId = filter.productId,
                        subProductId = filter.subProductId,
                        categoryCode = state.selectedCategory?.code ?: "",
                        order = state.selectedOrder.value,
                        query = state.query,
                        pageKey = 0
                    )
            is SearchFilter.SimpleSearch ->
                getIngredientSearchResultProductPagingDataUseCase
                    .searchByIngredientName(
                        ingredient = filter.ingredient,
                        isIncluded = filter.include,
                        categoryCode = state.selectedCategory?.code ?: "",
                        order = state.selectedOrder.value,
                        query = state.query,
                        pageKey = 0
                    )
            is SearchFilter.Theme ->
                getIngredientSearchResultProductPagingDataUseCase
                    .searchByThemeId(
                        themeId = filter.themeId,
                        categoryCode = state.selectedCategory?.code ?: "",
                        order = state.selectedOrder.value,
                        query = state.query,
                        pageKey = 0
                    )
            else -> return
        }

        // cachedIn ties the paging flow to viewModelScope, so a collector that restarts, for
        // example after a configuration change, reuses loaded pages. Each call makes a new cached
        // flow rather than reusing the old one.
        mutableState.update {
            it.copy(
                totalCount = pair.second,
                productPagingData = pair.first
                    .map { pagingData -> pagingData }
                    .cachedIn(viewModelScope)
            )
        }
    }

    /**
     * Appends without any duplicate or size check in this method, so the list may hold the same
     * product twice.
     */
    private fun addCompareProduct(product: CompareProduct) {
        mutableState.update {
            it.copy(compareProducts = it.compareProducts + product)
        }
    }

    /**
     * List minus removes only the first equal element, so one duplicate entry is removed per call.
     */
    private fun removeCompareProduct(product: CompareProduct) {
        mutableState.update {
            it.copy(compareProducts = it.compareProducts - product)
        }
    }

    /**
     * Used only by the expand and collapse intents.
     */
    private fun setExpandCompareProductView(expand: Boolean) {
        mutableState.update {
            it.copy(expandCompareProductView = expand)
        }
    }

    /**
     * Builds a new instance, so key gets a fresh timestamp. Showing the same type twice still
     * yields an unequal value, which the StateFlow emits, unless both calls fall in the same
     * millisecond.
     */
    private fun showSnackBar(type: SnackBarViewState.Type2) {
        mutableSnackBarState.update {
            SnackBarViewState(type = type)
        }
    }

    /**
     * Sets both flags together. Passing error as false also clears an error from an earlier failed
     * fetch.
     */
    private fun updateLoading(
        error: Boolean,
        loading: Boolean,
    ) {
        mutableState.update {
            it.copy(
                error = error,
                loading = loading
            )
        }
    }

    /**
     * Clears the filter and results but keeps loading, error, compareProducts and
     * expandCompareProductView. All three load states report NotLoading with end of pagination
     * reached, so the list shows as fully loaded and empty rather than pending.
     */
    private fun resetSearchResult() {
        mutableState.update {
            it.copy(
                searchBy = SearchFilter.None,
                categories = listOf(),
                selectedCategory = null,
                orders = listOf(),
                selectedOrder = IngredientSearchEntry.NONE,
                query = "",
                totalCount = flowOf(0),
                // Empty paging data whose loads are all reported as finished
                productPagingData = flowOf(
                    PagingData.empty(
                        LoadStates(
                            LoadState.NotLoading(true),
                            LoadState.NotLoading(true),
                            LoadState.NotLoading(true)
                        )
                    )
                )
            )
        }
    }

    /**
     * Every action the screen can send to handleIntent.
     */
    interface Intent2 : UiIntent {

        /**
         * categoryCode preselects a category and is also passed as sortBy when loading categories.
         */
        data class FetchByIngredient(
            val ingredientId: Int,
            val categoryCode: String,
        ) : Intent2

        /**
         * subProductId is optional and is passed as-is to the sub-category lookup and the
         * similar-product search.
         */
        data class FetchByProduct(
            val productId: Int,
            val subProductId: Int?,
        ) : Intent2

        data class FetchByTheme(
            val themeId: Int,
            val categoryCode: String,
        ) : Intent2

        /**
         * include picks whether results contain or exclude the ingredient.
         */
        data class FetchBySimpleSearch(
            val ingredient: String,
            val include: Boolean,
            val categoryCode: String,
        ) : Intent2

        /**
         * A null category clears the category restriction.
         */
        data class ChangeCategory(
            val category: SearchResultCategory?,
        ) : Intent2

        data class ChangeOrder(
            val order: IngredientSearchEntry,
        ) : Intent2

        data class ChangeQuery(
            val query: String,
        ) : Intent2

        /**
         * Sets loading only; the error flag is always reset to false.
         */
        data class UpdateLoading(
            val loading: Boolean,
        ) : Intent2

        data class AddCompareProduct(
            val product: CompareProduct,
        ) : Intent2

        data class RemoveCompareProduct(
            val product: CompareProduct,
        ) : Intent2

        data class ShowSnackBar(
            val type: SnackBarViewState.Type2,
        ) : Intent2

        /**
         * Together with CollapseCompareProductView, this toggles expandCompareProductView.
         */
        data object ExpandCompareProductView : Intent2

        data object CollapseCompareProductView : Intent2
    }

    /**
     * The whole screen snapshot. totalCount and productPagingData are flows that fetchSearchResult
     * replaces whole on each search, so the UI must collect the latest instances.
     */
    data class IngredientSearchViewState(
        val error: Boolean = false,
        val loading: Boolean = false,
        val searchBy: SearchFilter = SearchFilter.None,
        val categories: List<SearchResultCategory> = listOf(),
        val selectedCategory: SearchResultCategory? = null,
        val orders: List<IngredientSearchEntry> = listOf(),
        val selectedOrder: IngredientSearchEntry = IngredientSearchEntry.NONE,
        val query: String = "",
        val totalCount: Flow<Int> = flowOf(0),
        val productPagingData: Flow<PagingData<SearchResultProductEntity>> = flowOf(PagingData.empty()),
        val compareProducts: List<CompareProduct> = listOf(),
        val expandCompareProductView: Boolean = true,
    ) : UiState

    /**
     * key defaults to the creation time, so two states with the same type are still unequal.
     */
    data class SnackBarViewState(
        val key: Long = System.currentTimeMillis(),
        val type: Type2 = Type2.NONE,
    ) : UiState {
        /**
         * NONE is the default, meaning nothing to show.
         */
        enum class Type2 {
            NONE,
            MAX_COUNT_REACHED,
            ALREADY_ADDED,
            AT_LEAST_TWO,
        }
    }

    companion object
}
