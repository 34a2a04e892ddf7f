/*
 * Turns UI actions into search events on a shared flow; only SearchSuggestionKeyword is handled,
 * and it becomes a Search carrying its keyword.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchActionViewModel @Inject constructor(): IntentViewModel() {
    private val eventFlow = MutableSharedFlow<SearchAction>()
    /**
     * The flow is created with default settings and no replay, so a Search emitted while nobody
     * collects is dropped.
     */
    val events: SharedFlow<SearchAction> = eventFlow

    /**
     * Every intent is rejected with an exception; no intent maps to an action.
     */
    override fun toAction(intent: UiIntent): UiAction {
        throw IllegalArgumentException("Unknown intent")
    }

    override fun handleAction(action: UiAction) {
        // Action types other than SearchSuggestionKeyword fall through the when and are ignored.
        when (action) {
            is SearchSuggestionKeyword -> {
                viewModelScope.launch {
                    eventFlow.emit(SearchAction.Search(query = action.keyword()))
                }
            }
        }
    }

    sealed interface SearchAction {
        data class Search(val query: String) : SearchAction
    }

    companion object
}
