/*
 * Holds the ingredient search screen's state in a StateFlow and a separate snack bar message in a
 * second StateFlow. Screen events arrive as Intent values through handleIntent. Fetch loads
 * categories, loadSearchHistory results and RECOMMENDATION submitSearchEntry results concurrently,
 * then writes them in one state update. The other intents each overwrite a single field.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.bridge.UiState
import base.BaseViewModel
import javax.inject.Inject
import model.SnackBarLeftIcon as Icon
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity
import kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase
import kr.co.dralero.valrazo.domain.search.usecase.SearchHistoryUseCase
import kr.co.dralero.valrazo.domain.search.usecase.SubmitSearchEntryUseCase
import app.search.SearchResultCategory
import kr.co.dralero.valrazo.presentation.search.ingredient_search.data.IngredientCategoryBuilder

@HiltViewModel
class IngredientSearchViewModel @Inject constructor(
    private val getIngredientSearchResultProductCategoriesUseCase: CategorySearchUseCase,
    private val getIngredientSimilarProductsUseCase: SearchHistoryUseCase,
    private val getIngredientThemesUseCase: SubmitSearchEntryUseCase,
) : BaseViewModel<IngredientSearchViewModel.Intent>() {

    companion object {}

    /**
     * Immutable snapshot that is replaced through copy on every change, so collectors always see
     * whole, consistent states.
     */
    data class IngredientSearchViewState(
        val loading: Boolean = false,
        val simpleSearchInput: String = "",
        val simpleSearchIncluded: Boolean = false,
        val simpleSearchCategories: List<SearchResultCategory> = emptyList(),
        val simpleSearchSelectedCategory: SearchResultCategory? = null,
        val similarProducts: List<IngredientSimilarProductEntity> = emptyList(),
        val themes: List<IngredientThemeEntity> = emptyList(),
    ) : UiState

    /**
     * Only this class writes the mutable flow; the UI gets the read-only viewState view of it.
     */
    private val _viewState = MutableStateFlow(IngredientSearchViewState())
    val viewState: StateFlow<IngredientSearchViewState>
        get() = _viewState

    /**
     * The key defaults to the creation time in milliseconds. Two snack bars with the same icon and
     * message therefore still differ, so StateFlow, which drops equal values, emits again unless
     * both are built within the same millisecond.
     */
    data class SnackBarViewState(
        val icon: Icon = Icon.None,
        val message: String = "",
        val key: Long = System.currentTimeMillis()
    )

    private val _snackBar = MutableStateFlow(SnackBarViewState())
    val snackBar: StateFlow<SnackBarViewState>
        get() = _snackBar

    /**
     * Sets loading, runs the three loads in parallel within viewModelScope and waits for all of
     * them. Each load falls back to an empty result on failure, so the final update runs even when
     * a use case throws. Repeated Fetch intents launch independent coroutines, and whichever
     * finishes last overwrites the state.
     */
    private fun loadIngredientSearch() {
        viewModelScope.launch {
            _viewState.update { it.copy(loading = true) }
            // A failure is turned into an empty category list with no selection, so one failing
            // source does not cancel its siblings or the parent coroutine.
            val simpleSearchCategories = async {
                try {
                    IngredientCategoryBuilder.loadCategories(
                        loadCategories = {
                            getIngredientSearchResultProductCategoriesUseCase.getSearchResultCategories()
                        },
                        selectedCode = "",
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown rather than swallowed by the generic catch below,
                    // so cancelling viewModelScope still stops the coroutine.
                    throw e
                } catch (e: Exception) {
                    Pair(emptyList<SearchResultCategory>(), null)
                }
            }
            val similarProducts = async {
                try {
                    getIngredientSimilarProductsUseCase.loadSearchHistory()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyList<IngredientSimilarProductEntity>()
                }
            }
            val themes = async {
                try {
                    getIngredientThemesUseCase.submitSearchEntry(IngredientThemeEntity.ThemeType.RECOMMENDATION)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyList()
                }
            }
            // Results come back in argument order, not declaration order. Index 0 is similar
            // products, 1 is themes and 2 is categories, and the casts below rely on this order.
            val results = awaitAll(similarProducts, themes, simpleSearchCategories)
            @Suppress("UNCHECKED_CAST")
            val similarProductList = results[0] as List<IngredientSimilarProductEntity>
            @Suppress("UNCHECKED_CAST")
            val themeList = results[1] as List<IngredientThemeEntity>
            @Suppress("UNCHECKED_CAST")
            val simpleSearchCategory = results[2] as Pair<List<SearchResultCategory>, SearchResultCategory?>
            // An "all" category is prepended only when there are categories to show
            val simpleSearchAllCategory = if (simpleSearchCategory.first.isNotEmpty()) {
                // The synthetic entry has one child, so the selector shows a nested choice even
                // for the "all" option.
                SearchResultCategory(
                    "전체", "전체", "", 1, listOf(
                        SearchResultCategory(
                            "전체", "카테고리 전체",
                            "", 2, emptyList()
                        ),
                    )
                )
            } else {
                null
            }
            // Fetch resets the input to empty and turns simple search on. The selection falls back
            // to the "all" entry when the builder returns none. With no categories it becomes
            // null, because the "all" entry is then absent.
            _viewState.update {
                it.copy(
                    loading = false,
                    simpleSearchInput = "",
                    simpleSearchIncluded = true,
                    simpleSearchCategories = simpleSearchAllCategory?.let { listOf(it) + simpleSearchCategory.first }
                        ?: simpleSearchCategory.first,
                    simpleSearchSelectedCategory = simpleSearchCategory.second ?: simpleSearchAllCategory,
                    similarProducts = similarProductList,
                    themes = themeList
                )
            }
        }
    }

    /**
     * Replaces the whole snack bar state, so a fresh key is generated on every call.
     */
    fun showSnackBar(icon: Icon, message: String) {
        _snackBar.update { SnackBarViewState(icon = icon, message = message) }
    }

    /**
     * Accepts null to clear the selection, though the ChangeSimpleSearchCategory intent always
     * carries a non-null category.
     */
    fun selectSimpleSearchCategory(category: SearchResultCategory?) {
        _viewState.update {
            it.copy(simpleSearchSelectedCategory = category)
        }
    }

    fun setSimpleSearchIncluded(value: Boolean) {
        _viewState.update {
            it.copy(simpleSearchIncluded = value)
        }
    }

    fun setSimpleSearchInput(value: String) {
        _viewState.update {
            it.copy(simpleSearchInput = value)
        }
    }

    /**
     * Single entry point for screen events. The when is exhaustive over the sealed Intent, so
     * adding a subtype requires a branch here.
     */
    override fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.Fetch -> loadIngredientSearch()
            is Intent.ChangeSimpleSearchInput -> setSimpleSearchInput(intent.input)
            is Intent.ChangeSimpleSearchCategory -> selectSimpleSearchCategory(intent.category)
            is Intent.ChangeSimpleSearchIncluded -> setSimpleSearchIncluded(intent.included)
            is Intent.ShowSnackBar -> showSnackBar(intent.icon, intent.message)
        }
    }

    /**
     * Events the screen can send. Fetch is an object because it carries no data.
     */
    sealed interface Intent : UiIntent {
        data object Fetch : Intent
        data class ChangeSimpleSearchInput(val input: String) : Intent
        data class ChangeSimpleSearchIncluded(val included: Boolean) : Intent
        data class ChangeSimpleSearchCategory(val category: SearchResultCategory) : Intent
        data class ShowSnackBar(val icon: Icon, val message: String) : Intent
    }


}
