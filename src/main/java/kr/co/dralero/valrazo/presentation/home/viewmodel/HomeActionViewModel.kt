/*
 * Turns bridge intents from the web layer into bridge commands and republishes some of them as web
 * events on the actions flow. toAction maps each known BridgeAction to the matching BridgeCommand
 * and carries its argument across. handleAction emits WebEvent.Refresh for Reload and
 * WebEvent.Close with the callback id for Close, each from a coroutine in viewModelScope; every
 * other command is accepted and does nothing here.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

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
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel

@HiltViewModel
class HomeActionViewModel @Inject constructor(): IntentViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects actions is dropped rather
     * than kept for a later collector.
     */
    private val actionsFlow = MutableSharedFlow<WebEvent>()
    val actions: SharedFlow<WebEvent> = actionsFlow

    override fun handleAction(action: UiAction) {
        when (action) {
            is BridgeCommand.Reload -> viewModelScope.launch { actionsFlow.emit(WebEvent.Refresh) }
            is BridgeCommand.ShowBackgroundProgress -> { }
            is BridgeCommand.Close -> viewModelScope.launch { actionsFlow.emit(WebEvent.Close(action.callbackId)) }
            is BridgeCommand.Cancel -> { }
            else -> { }
        }
    }

    /**
     * An intent with no branch here becomes BrandViewModel.ShareAction.Ignore, which falls to the
     * else branch in handleAction.
     */
    override fun toAction(intent: UiIntent): UiAction = when (intent) {
        is BridgeAction.Refresh -> BridgeCommand.Reload
        is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
        is BridgeAction.Dismiss -> BridgeCommand.Cancel
        is BridgeAction.OsShareLink -> BridgeCommand.OsShareLink(intent.shareLink)
        is BridgeAction.GetLocation -> BridgeCommand.GetLocation(intent.callbackId)
        is BridgeAction.GetAppAlarmSetting -> BridgeCommand.GetAppAlarmSetting(intent.callbackId)
        is BridgeAction.Close -> BridgeCommand.Close(intent.callbackId)
        else -> BrandViewModel.ShareAction.Ignore
    }

}
