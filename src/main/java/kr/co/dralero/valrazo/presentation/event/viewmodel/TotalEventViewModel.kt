/*
 * Routes UI and web-bridge intents for the all-events web page. Load publishes the configured page
 * URL together with a fresh timestamp through totalEventState. Refresh, share, location and
 * alarm-setting actions are forwarded as one-off WebEvents on effectFlow. Progress and dismiss
 * actions update loadingState, and any other intent is ignored.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.bridge.BridgeAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.WebEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class TotalEventViewModel @Inject constructor(@Named("totalEventUrl") private val totalEventUrl: String) : BaseViewModel<UiIntent>() {

    private val _loadingState = MutableStateFlow(LoadingState())

    /**
     * StateFlow skips values equal to the current one, so an unchanged copy here emits nothing.
     */
    val loadingState: StateFlow<LoadingState> = _loadingState

    private val _totalEventState = MutableStateFlow(TotalEventState())

    val totalEventState: StateFlow<TotalEventState> = _totalEventState

    /**
     * Has no replay, so an event emitted while nothing is collecting is lost and never delivered
     * later.
     */
    private val effects = MutableSharedFlow<WebEvent>()

    val effectFlow: SharedFlow<WebEvent> = effects

    override fun handleIntent(intent: UiIntent) {
        when (intent) {
            is TotalEventIntent.Load -> {
                // Runs the ShowBackgroundProgress branch below before the URL is published.
                handleIntent(BridgeAction.ShowBackgroundProgress(allowsUserInteraction = false))
                // The new timestamp makes each Load a distinct state, so collectors get it again
                // even when the URL is unchanged.
                _totalEventState.update { currentState ->
                    currentState.copy(url = totalEventUrl, timestamp = System.currentTimeMillis())
                }
            }

            is BridgeAction.ShowBackgroundProgress -> {
                _loadingState.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }

            is BridgeAction.Dismiss -> {
                _loadingState.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }
            is BridgeAction.Refresh -> {
                // Emitting inside a coroutine keeps handleIntent from suspending while it waits
                // for collectors.
                viewModelScope.launch {
                    effects.emit(WebEvent.Refresh)
                }
            }
            is BridgeAction.OsShareLink -> {
                viewModelScope.launch {
                    effects.emit(WebEvent.OsShareLink(shareLink = intent.shareLink))
                }
            }
            is BridgeAction.GetLocation -> {
                viewModelScope.launch {
                    // The callback id is passed through unchanged so the web side can match the
                    // reply to its request.
                    effects.emit(WebEvent.GetLocation(callbackId = intent.callbackId))
                }
            }
            is BridgeAction.GetAppAlarmSetting -> {
                viewModelScope.launch {
                    effects.emit(WebEvent.GetAppAlarmSetting(callbackId = intent.callbackId))
                }
            }

            else -> {}
        }
    }

    sealed class TotalEventIntent : UiIntent {
        data object Load : TotalEventIntent()
    }

    data class LoadingState(
        val isLoading: Boolean = false
    ) : UiState

    data class TotalEventState(
        val url: String = "",
        val timestamp: Long = 0
    ) : UiState
}
