/*
 * Keeps the home screen's app bar state: the scroll offset and total scroll range in a StateFlow,
 * plus an expand signal on a SharedFlow. toAction maps each Intent to its matching Action.
 * handleAction then applies it, either by updating state or by emitting the event. Any intent or
 * action outside these sealed types throws IllegalStateException.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor() : IntentViewModel() {

    /**
     * Starts with offset 0 and totalScrollRange 0 until the first OffsetChange arrives.
     */
    private val _state = MutableStateFlow(AppBarLayoutViewState())

    // Emits true when the app bar should be expanded.
    private val _events = MutableSharedFlow<Boolean>()

    val events: SharedFlow<Boolean>
        get() = _events

    val state: StateFlow<AppBarLayoutViewState>
        get() = _state

    override fun handleAction(action: UiAction) {
        when {
            action is Action -> when (action) {
                is Action.OffsetChange -> updateOffset(
                    offset = action.offset,
                    totalScrollRange = action.totalScrollRange
                )
                is Action.ExpandAppBar -> {
                    // emit suspends, so it runs in viewModelScope. The flow was created with no
                    // replay, so if nothing is collecting at that moment, this true is lost.
                    viewModelScope.launch {
                        _events.emit(true)
                    }
                }
            }
            else -> throw IllegalStateException("Unknown Action : $action")
        }
    }

    /**
     * Each Intent maps to an Action of the same name, and the offset and range values are copied
     * unchanged.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when {
            intent is Intent -> when (intent) {
                is Intent.OffsetChange -> Action.OffsetChange(
                    offset = intent.offset,
                    totalScrollRange = intent.totalScrollRange
                )

                is Intent.ExpandAppBar -> {
                    Action.ExpandAppBar
                }
            }
            else -> throw IllegalStateException("Unknown Intent : $intent")
        }
    }

    /**
     * Both fields are replaced in one update, so collectors never see a new offset paired with an
     * old range. For example, offset -120 with range 300 yields AppBarLayoutViewState(-120, 300).
     * The method is public, so it can also be called without going through an intent.
     */
    fun updateOffset(offset: Int, totalScrollRange: Int) {
        _state.update { state ->
            state.copy(offset = offset, totalScrollRange = totalScrollRange)
        }
    }

    sealed interface Intent : UiIntent {
        data class OffsetChange(val offset: Int, val totalScrollRange: Int) : Intent
        data object ExpandAppBar : Intent {
            override fun toString(): String {
                return "ExpandAppBar"
            }
        }
    }

    sealed interface Action : UiAction {
        data class OffsetChange(val offset: Int, val totalScrollRange: Int) : Action
        data object ExpandAppBar : Action {
            override fun toString(): String {
                return "ExpandAppBar"
            }
        }
    }

    /**
     * The state holds no derived values, only the last offset and range reported, and both default
     * to zero.
     */
    data class AppBarLayoutViewState(
        val offset: Int = 0,
        val totalScrollRange: Int = 0
    ) : UiState
}
