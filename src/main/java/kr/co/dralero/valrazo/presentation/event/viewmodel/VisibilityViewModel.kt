/*
 * Holds a single visibility flag as a StateFlow that starts hidden. ShowIntent and HideIntent set
 * the flag to true and false, replacing the previous state whatever it was.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.bridge.UiIntent
import app.bridge.UiState

@HiltViewModel
class VisibilityViewModel @Inject constructor(): BaseViewModel<VisibilityViewModel.VisibilityIntent>() {

    private val mutableState = MutableStateFlow(EmptyState())
    private val state: StateFlow<EmptyState> = mutableState.asStateFlow()

    override fun handleIntent(intent: VisibilityIntent) {
        when (intent) {
            VisibilityIntent.ShowIntent -> {
                // Repeated ShowIntents produce equal states, so StateFlow collectors see no new
                // emission.
                mutableState.update { EmptyState(true) }
            }
            VisibilityIntent.HideIntent -> {
                mutableState.update { EmptyState(false) }
            }
        }
    }

    fun getState(): StateFlow<EmptyState> = state

    sealed class VisibilityIntent : UiIntent {
        object ShowIntent : VisibilityIntent()
        object HideIntent : VisibilityIntent()
    }

    /**
     * The default of false is the initial hidden state.
     */
    data class EmptyState(
        val isVisible: Boolean = false
    ) : UiState
}
