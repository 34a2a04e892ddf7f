/*
 * Holds the toolbar's title and mode as observable state and turns web bridge requests into
 * one-off events for observers. Incoming intents are translated by toAction into actions, which
 * handleAction either applies to the state flow or forwards as WebEvent emissions. Title and mode
 * changes go through atomic updates on a single StateFlow, while events use a SharedFlow, so they
 * are not kept for later collectors. buildUrl is separate and only appends query parameters, one
 * of them taken from the injected use case.
 */
package kr.co.dralero.valrazo.presentation.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.BridgeCommand
import app.bridge.BridgeAction as BridgeIntent
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.WebEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.GetUserTokenUseCase

@HiltViewModel
class ToolbarViewModel @Inject constructor(
    private val getUserNickNameUserCase: GetUserTokenUseCase,
) : IntentViewModel() {
    // --- Events (WebEvent) ---
    private val mutableEvents: MutableSharedFlow<WebEvent> = MutableSharedFlow()
    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the event, and an event emitted while nobody collects is lost.
     */
    val events: SharedFlow<WebEvent> = mutableEvents

    // --- UiState ---
    data class ToolbarState(
        val title: String = "",
        val mode: ToolbarMode = ToolbarMode.IDLE
    ) : UiState

    /**
     * Starts with an empty title and IDLE mode until the first update.
     */
    private val mutableState: MutableStateFlow<ToolbarState> = MutableStateFlow(ToolbarState())
    val state: StateFlow<ToolbarState> = mutableState

    // --- Actions ---
    sealed class ToolbarAction : UiAction {
        /**
         * A null mode means keep the current mode rather than reset it.
         */
        data class SetToolbar(val title: String, val mode: ToolbarMode?) : ToolbarAction()
    }

    // --- UiIntent ---
    sealed class ToolbarIntent : UiIntent {
        data class SetToolbar(val title: String, val mode: ToolbarMode? = null) : ToolbarIntent()
    }

    // --- ToolbarMode ---
    enum class ToolbarMode {
        PAGE, POPUP, IDLE
    }

    /**
     * Dispatches on the concrete action type; an action with no matching branch leaves both state
     * and events unchanged.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is ToolbarAction.SetToolbar -> mutableState.update { currentState ->
                currentState.copy(
                    title = action.title,
                    mode = action.mode ?: currentState.mode
                )
            }

            is BridgeCommand.ShowOSShareForSpecialOfferCrew -> viewModelScope.launch {
                // Each event is emitted in its own coroutine in viewModelScope because emit can
                // suspend, and pending emissions are cancelled when the ViewModel is cleared.
                mutableEvents.emit(WebEvent.ShowOSShareForSpecialOfferCrew(action.osShareData))
            }

            is BridgeCommand.GetAppAlarmSetting -> viewModelScope.launch {
                mutableEvents.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
            }

            is BridgeCommand.ShowBackgroundProgress -> viewModelScope.launch {
                mutableEvents.emit(WebEvent.ShowBackgroundProgress(action.allowsUserInteraction))
            }

            is BridgeCommand.Cancel -> viewModelScope.launch {
                // Cancel carries no data, so it maps to the payload-free Done event.
                mutableEvents.emit(WebEvent.Done)
            }

            is BridgeCommand.OsShareLink -> viewModelScope.launch {
                mutableEvents.emit(WebEvent.OsShareLink(action.shareLink))
            }

            is BridgeCommand.GetAppAlarmSetting -> viewModelScope.launch {
                mutableEvents.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
            }

            is BridgeCommand.GetLocation -> viewModelScope.launch {
                mutableEvents.emit(WebEvent.GetLocation(action.callbackId))
            }

            is BridgeCommand.Close -> viewModelScope.launch {
                mutableEvents.emit(WebEvent.Close(action.callbackId))
            }

            is BridgeCommand.SetTitle -> mutableState.update { currentState ->
                currentState.copy(title = action.title)
            }
        }
    }

    /**
     * Each listed intent maps one-to-one onto the matching action, passing its fields through;
     * Dismiss becomes Cancel, and any intent not listed falls to BridgeCommand.Refresh instead of
     * failing.
     */
    override fun toAction(intent: UiIntent): UiAction = when (intent) {
        is ToolbarIntent.SetToolbar ->
            ToolbarAction.SetToolbar(title = intent.title, mode = intent.mode)

        is BridgeIntent.ShowOSShareForSpecialOfferCrew ->
            BridgeCommand.ShowOSShareForSpecialOfferCrew(osShareData = intent.osShareData)

        is BridgeIntent.GetAppAlarmSetting ->
            BridgeCommand.GetAppAlarmSetting(callbackId = intent.callbackId)

        is BridgeIntent.ShowBackgroundProgress ->
            BridgeCommand.ShowBackgroundProgress(allowsUserInteraction = intent.allowsUserInteraction)

        is BridgeIntent.Dismiss ->
            BridgeCommand.Cancel

        is BridgeIntent.OsShareLink ->
            BridgeCommand.OsShareLink(shareLink = intent.shareLink)

        is BridgeIntent.GetAppAlarmSetting ->
            BridgeCommand.GetAppAlarmSetting(callbackId = intent.callbackId)

        is BridgeIntent.GetLocation ->
            BridgeCommand.GetLocation(callbackId = intent.callbackId)

        is BridgeIntent.Close ->
            BridgeCommand.Close(callbackId = intent.callbackId)

        is BridgeIntent.SetTitle ->
            BridgeCommand.SetTitle(title = intent.title)

        else ->
            BridgeCommand.Refresh
    }

    /**
     * Existing query parameters on baseUrl are kept. For example, "page?x=1" with crewName "a b"
     * gives "page?x=1&crew_name=a%20b&valrazo_user_nickname=" followed by the encoded
     * getUserToken() result.
     */
    fun buildUrl(baseUrl: String, crewName: String? = null): Uri {
        val uriBuilder = baseUrl.toUri().buildUpon()
        // A null crewName adds no crew_name parameter at all.
        crewName?.let { uriBuilder.appendQueryParameter("crew_name", it) }
        // Always appended, with appendQueryParameter encoding the value; a value already present
        // under the same key is not replaced, so repeated keys can appear.
        uriBuilder.appendQueryParameter("valrazo_user_nickname", getUserNickNameUserCase.getUserToken())
        return uriBuilder.build()
    }

    companion object
}
