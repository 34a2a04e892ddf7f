/*
 * A Hilt ViewModel that turns FetchCount intents into a product count exposed as a StateFlow of
 * Int. fetchCount picks one flow from the use case according to the SearchFilter subtype and
 * writes each value it emits into the state. Each launched coroutine is registered with a
 * CategoryExploreViewModel2 instance, which is asked to cancel earlier jobs before every new fetch
 * and to clear them in onCleared.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import app.search.SearchFilter
import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchTagsUseCase
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel2
import base.BaseViewModel

@HiltViewModel
class IngredientSearchViewModel2 @Inject constructor(
    private val getSearchProductCountUseCase: ObserveSearchTagsUseCase
) : BaseViewModel<IngredientSearchViewModel2.Intent2>() {

    sealed interface Intent2 : UiIntent {

        data class FetchCount(
            val searchBy: SearchFilter,
            val categoryCode: String,
            val query: String,
        ) : Intent2
    }

    /**
     * Used here only as a holder for launched jobs, through addJob, cancelJobs and clearJobs.
     */
    private val categoryExploreViewModel = CategoryExploreViewModel2()

    /**
     * The count starts at 0 before any fetch and falls back to 0 when the chosen flow fails or the
     * filter has no branch.
     */
    private val mutableState = MutableStateFlow(0)
    val state: StateFlow<Int> = mutableState


    public override fun onCleared() {
        super.onCleared()
        categoryExploreViewModel.clearJobs()
    }


    override fun onIntent(intent: Intent2) {
        when (intent) {
            is Intent2.FetchCount -> {
                fetchCount(intent.searchBy, intent.categoryCode, intent.query)
            }
        }

    }

    fun fetchCount(
        searchBy: SearchFilter,
        categoryCode: String,
        query: String,

        ) {
        // Cancel any request still running before starting a new one.
        categoryExploreViewModel.cancelJobs()
        // One use-case flow per filter subtype; for example, Ingredient passes ingredientId, query
        // and categoryCode. Any other subtype gives flowOf(0), so the state becomes 0.
        val job = viewModelScope.launch {
            val flow = when (searchBy) {
                is SearchFilter.Theme -> {
                    getSearchProductCountUseCase.observeThemeProducts(
                        searchBy.themeId,
                        query,
                        categoryCode
                    )
                }

                is SearchFilter.Product -> {
                    getSearchProductCountUseCase.observeSimilarProducts(
                        searchBy.productId,
                        searchBy.subProductId,
                        query,
                        categoryCode
                    )
                }

                is SearchFilter.Ingredient -> {
                    getSearchProductCountUseCase.observeIngredientSearch(searchBy.ingredientId, query, categoryCode)
                }

                is SearchFilter.SimpleSearch -> {
                    getSearchProductCountUseCase.observeIngredientFilter(searchBy.ingredient, searchBy.include, query, categoryCode)
                }

                else -> flowOf(0)
            }
            // catch covers only failures upstream of it. After it emits 0 the flow completes, so
            // no further counts arrive until the next fetchCount.
            flow.catch {
                emit(0)
            }.collect {
                mutableState.value = it
            }

        }
        // The job is added after launch, so the next fetchCount call's cancelJobs can reach it.
        categoryExploreViewModel.addJob(job)

    }
}
