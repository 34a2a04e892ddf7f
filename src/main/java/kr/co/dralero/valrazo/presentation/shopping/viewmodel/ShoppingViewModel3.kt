/*
 * Bridges commands from a web page to the screen: toAction converts each incoming BridgeAction
 * intent into a BridgeCommand, and handleAction turns that command into a WebEvent emitted on
 * eventFlow. Several names change along the way; for example, Dismiss becomes Cancel and then
 * Done, and Exit becomes Back and then Dismiss. Callback ids are carried through unchanged, so the
 * collector can reply to the request that asked for them.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.WebEvent
import base.IntentViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShoppingViewModel3 @Inject constructor(): IntentViewModel() {

    /**
     * Created with no replay and no buffer, so an event emitted while nobody collects is lost, and
     * emit suspends until every active collector has taken it.
     */
    private val events = MutableSharedFlow<WebEvent>()
    val eventFlow: SharedFlow<WebEvent> get() = events

    override fun handleAction(action: UiAction) {
        when(action) {

            is BridgeCommand.ShowBackgroundProgress -> {
                // Each command emits from its own coroutine in viewModelScope, so handleAction
                // does not wait on collectors, and pending emits are cancelled when the ViewModel
                // is cleared.
                viewModelScope.launch { events.emit(WebEvent.ShowBackgroundProgress(action.allowsUserInteraction)) }
            }
            is BridgeCommand.Cancel -> {
                viewModelScope.launch { events.emit(WebEvent.Done) }
            }

            is BridgeCommand.SetTitle -> {
                viewModelScope.launch {
                    events.emit(WebEvent.SetTitle(action.title))
                }
            }

            is BridgeCommand.Stop -> {
                viewModelScope.launch { events.emit(WebEvent.Hide) }
            }

            is BridgeCommand.Back -> {
                viewModelScope.launch { events.emit(WebEvent.Dismiss) }
            }

            is BridgeCommand.OsShareLink -> {
                viewModelScope.launch {
                    events.emit(WebEvent.OsShareLink(action.shareLink))
                }
            }

            is BridgeCommand.GetAppAlarmSetting -> {
                viewModelScope.launch { events.emit(WebEvent.GetAppAlarmSetting(action.callbackId)) }
            }
            is BridgeCommand.GetLocation -> {
                viewModelScope.launch { events.emit(WebEvent.GetLocation(action.callbackId)) }
            }
            is BridgeCommand.Close -> {
                viewModelScope.launch { events.emit(WebEvent.Close(action.callbackId)) }
            }
        }
    }

    /**
     * Commands without arguments are objects, while the others copy the intent's fields, such as
     * title, shareLink or callbackId, one to one.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.SetTitle -> BridgeCommand.SetTitle(intent.title)

            is BridgeAction.Stop -> BridgeCommand.Stop
            is BridgeAction.Exit -> BridgeCommand.Back
            is BridgeAction.OsShareLink -> BridgeCommand.OsShareLink(intent.shareLink)

            is BridgeAction.GetAppAlarmSetting -> BridgeCommand.GetAppAlarmSetting(intent.callbackId)
            is BridgeAction.GetLocation -> BridgeCommand.GetLocation(intent.callbackId)
            is BridgeAction.Close -> BridgeCommand.Close(intent.callbackId)
            // Any other intent maps to an action that handleAction ignores
            else -> BridgeCommand.Refresh
        }
    }
}
