/*
 * Holds a rotating list of home search trends and the position currently shown. toAction maps each
 * Intent to its Action, and handleAction routes the Action to a fetch or a rotation. A fetch takes
 * one list from the use case, or an empty one when trends are hidden or the flow fails, numbers it
 * within each classification and replaces the state. A rotation only moves the index, so observers
 * can tell a new list from a step through the old one by trendsUpdated.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import entity.HomeSearchTrendEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.home.usecase.HomeSectionFlowUseCase
import app.review.HomeSearchTrend

@HiltViewModel
class HomeSearchTrendsViewModel @Inject constructor(
    private val getHomeSearchTrendsUseCase: HomeSectionFlowUseCase
) : IntentViewModel() {

    /**
     * The current list and index sit beside the ones they replaced, and index is -1 when the list
     * is empty.
     */
    data class HomeSearchTrends(
        val previousIndex: Int = -1,
        val index: Int = -1,
        val previousTrends: List<HomeSearchTrend> = emptyList(),
        val trends: List<HomeSearchTrend> = emptyList(),
        val trendsUpdated: Boolean = true,
    )

    sealed class Intent : UiIntent {
        data object IncreaseIndex : Intent()
        data class FetchHomeSearchTrends(val showHomeSearchTrends: Boolean): Intent()
    }

    sealed class Action : UiAction {
        data class HomeSearchTrendsFetched(val showHomeSearchTrends: Boolean): Action()
        data object IncreaseIndex: Action()
    }

    private val mutableState = MutableStateFlow(HomeSearchTrends())
    val state: StateFlow<HomeSearchTrends> = mutableState

    override fun handleAction(action: UiAction) {
        // Any UiAction not declared in Action makes this cast throw ClassCastException.
        action as Action
        when (action) {
            is Action.HomeSearchTrendsFetched -> fetchTrends(action.showHomeSearchTrends)
            is Action.IncreaseIndex -> increaseIndex()
        }
    }

    override fun toAction(intent: UiIntent): UiAction {
        intent as Intent
        return when (intent) {
            is Intent.IncreaseIndex -> Action.IncreaseIndex
            is Intent.FetchHomeSearchTrends -> Action.HomeSearchTrendsFetched(intent.showHomeSearchTrends)
        }
    }

    /**
     * An empty list leaves the state unchanged. With 3 trends and index 2, (2 + 1) rem 3 gives 0
     * and wraps to the first trend.
     */
    private fun increaseIndex() = mutableState.update { state ->
        if (state.trends.isEmpty()) return@update state
        val index = (state.index + 1).rem(state.trends.size)
        state.copy(index = index, trendsUpdated = false)
    }

    private fun fetchTrends(showHomeSearchTrends: Boolean) {
        // When trends are hidden, an empty flow still runs the update, which clears the list and
        // sets index to -1.
        val fetchHomeSearchTrend = if (showHomeSearchTrends) {
            getHomeSearchTrendsUseCase.homeSectionFlow
        } else {
            flowOf(emptyList())
        }
        viewModelScope.launch {
            // catch turns an upstream failure into an empty list, and first() takes only the first
            // emitted list, so later emissions are ignored.
            val fetchTrend = fetchHomeSearchTrend.catch { emit(emptyList()) }

            // Trends are ranked from 1 within each group
            fetchTrend.first().groupBy(HomeSearchTrendEntity::classification).map { record ->
                record.value.mapIndexed { index, item ->
                    val position = index + 1
                    /**
                     * Positions restart per classification, in order of each year's first appearance:
                     * groups of 3 and 2 give 1, 2, 3, 1, 2.
                     */
                    HomeSearchTrend(position, item.keyword, item.classification, item.landingLink)
                }
            }.flatten().run(::updateTrends)
        }
    }

    /**
     * The index resets to 0 for a non-empty list and -1 for an empty one.
     */
    private fun updateTrends(trends: List<HomeSearchTrend>) = mutableState.update { state ->
        state.copy(
            previousIndex = state.index,
            index = if (trends.isEmpty()) -1 else 0,
            previousTrends = state.trends,
            trends = trends,
            trendsUpdated = true,
        )
    }

    companion object {}
}
