/*
 * Builds search-trend groups from the first value of the home section flow and exposes them, with
 * a selected classification, as a read-only state flow. handleIntent sends each intent to either
 * fetchSearchTrends or updateSelectedClassification. A fetch replaces the whole state. A selection
 * change keeps the list and changes only the selection. Both fall back to the first group's
 * classification, or an empty string when there are no groups.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import base.BaseViewModel
import app.entrance.EntranceSearchTrend
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.home.usecase.HomeSectionFlowUseCase
import app.bridge.UiIntent

@HiltViewModel
class SearchTrendViewModel @Inject constructor(
    private val getHomeSearchTrendsUseCase: HomeSectionFlowUseCase,
) : BaseViewModel<SearchTrendViewModel.SearchIntent>() {
    data class EntranceSearchTrendViewState(
        val searchTrends: List<EntranceSearchTrend> = emptyList(),
        val selectedClassification: String = "",
    )

    private val mutableState = MutableStateFlow(EntranceSearchTrendViewState())
    /**
     * Exposed as the read-only StateFlow type so that only this class can write through
     * mutableState.
     */
    val state: StateFlow<EntranceSearchTrendViewState> = mutableState

    sealed class SearchIntent : UiIntent {
        data class FetchSearchTrends(val selectClassification: String) : SearchIntent()
        data class UpdateSelectedClassification(val selectClassification: String) : SearchIntent()
    }

    override fun handleIntent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.FetchSearchTrends -> {
                fetchSearchTrends(intent.selectClassification)
            }
            is SearchIntent.UpdateSelectedClassification -> {
                updateSelectedClassification(intent.selectClassification)
            }
        }
    }

    fun fetchSearchTrends(selectClassification: String) {
        viewModelScope.launch {
            // Only one emission is read, because first() cancels the flow after it; later updates
            // never reach the state. groupBy keeps first-seen key order and item order, so items
            // A, B, A give group A with ranks 1 and 2, then group B with rank 1.
            getHomeSearchTrendsUseCase.homeSectionFlow.first().groupBy { it.classification }.map { entry ->
                EntranceSearchTrend(
                    classification = entry.key,
                    keywords = entry.value.mapIndexed { index, trend ->
                        EntranceSearchTrend.Keyword(
                            rank = index + 1,
                            keyword = trend.keyword,
                            landingLink = trend.landingLink
                        )
                    }
                )
            }.also { entranceSearchTrends ->
                mutableState.update {
                    // Builds a new state instead of copying, so the previous selection is dropped;
                    // the requested classification survives only if a group with it exists.
                    EntranceSearchTrendViewState(
                        searchTrends = entranceSearchTrends,
                        selectedClassification = entranceSearchTrends.find { it.classification == selectClassification }?.classification
                            ?: entranceSearchTrends.firstOrNull()?.classification.orEmpty(),
                    )
                }
            }
        }
    }

    fun updateSelectedClassification(selectClassification: String) {
        // Matches against the trends currently held, so before any fetch completes the list is
        // empty and the selection always becomes the empty string.
        mutableState.update {
            it.copy(
                selectedClassification = it.searchTrends.find { it.classification == selectClassification }?.classification
                    ?: it.searchTrends.firstOrNull()?.classification.orEmpty(),
            )
        }
    }
}
