/*
 * Relays commands from a web page bridge to the screen as one-off events. toAction turns a
 * BridgeAction intent into the matching BridgeCommand, and handleAction turns a BridgeCommand into
 * a WebEvent emitted on eventFlow. Most values pass through unchanged; Dismiss becomes Cancel and
 * then Done. No state is kept apart from the shared flow.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.WebEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SyroRexEventViewModel @Inject constructor(): IntentViewModel() {

    /**
     * The flow has no replay and no buffer, so an event emitted while nothing collects eventFlow
     * is dropped, and emit suspends until every active collector has taken it.
     */
    private val events = MutableSharedFlow<WebEvent>()
    val eventFlow: SharedFlow<WebEvent> = events

    /**
     * Actions without a branch here, such as Refresh, emit nothing.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is BridgeCommand.ShowOSShareForGiveaway -> {
                // Each emit runs in its own coroutine on viewModelScope, so this method returns
                // without waiting for collectors, and pending emits are cancelled when the
                // ViewModel is cleared.
                viewModelScope.launch {
                    events.emit(WebEvent.ShowOSShareForGiveaway(action.shareLinkUrl))
                }
            }
            is BridgeCommand.ShowBackgroundProgress -> {
                viewModelScope.launch {
                    events.emit(WebEvent.ShowBackgroundProgress(action.allowsUserInteraction))
                }
            }
            is BridgeCommand.Cancel -> {
                // Cancel carries no data and surfaces as Done; a Dismiss intent reaches this
                // branch through toAction.
                viewModelScope.launch {
                    events.emit(WebEvent.Done)
                }
            }
            is BridgeCommand.OsShareLink -> {
                viewModelScope.launch {
                    events.emit(WebEvent.OsShareLink(action.shareLink))
                }
            }
            is BridgeCommand.GetAppAlarmSetting -> {
                viewModelScope.launch {
                    // The callbackId is passed on unchanged so whoever handles the event can match
                    // its reply to this request.
                    events.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
                }
            }
            is BridgeCommand.GetLocation -> {
                viewModelScope.launch {
                    events.emit(WebEvent.GetLocation(action.callbackId))
                }
            }
            is BridgeCommand.Close -> {
                viewModelScope.launch {
                    events.emit(WebEvent.Close(action.callbackId))
                }
            }
            is BridgeCommand.SetTitle -> {
                viewModelScope.launch {
                    events.emit(WebEvent.SetTitle(action.title))
                }
            }
        }
    }

    // Unknown intents fall back to a refresh.
    override fun toAction(intent: UiIntent): UiAction {
        // Each branch copies the intent's field into the command of the same name, except Dismiss,
        // which maps to Cancel.
        return when (intent) {
            is BridgeAction.ShowOSShareForGiveaway -> BridgeCommand.ShowOSShareForGiveaway(
                intent.shareLinkUrl
            )
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(
                intent.allowsUserInteraction
            )
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.OsShareLink -> BridgeCommand.OsShareLink(intent.shareLink)
            is BridgeAction.GetAppAlarmSetting -> BridgeCommand.GetAppAlarmSetting(intent.callbackId)
            is BridgeAction.GetLocation -> BridgeCommand.GetLocation(intent.callbackId)
            is BridgeAction.Close -> BridgeCommand.Close(intent.callbackId)
            is BridgeAction.SetTitle -> BridgeCommand.SetTitle(intent.title)
            else -> BridgeCommand.Refresh
        }
    }

    companion object
}
