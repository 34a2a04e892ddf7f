/*
 * Holds the state of a web-based deal event screen and turns screen intents and JavaScript bridge
 * calls into state changes or one-shot effects. toAction maps each intent to an Action or
 * BridgeCommand, and handleAction applies it. Render actions rewrite the DealEventState flow. Most
 * bridge commands emit WebEvent values on the shared effects flow. Toolbar data lives in its own
 * flow, snack bars are published on shareEvent, and the point dialog flag is raised by the bridge
 * and cleared after a delay or when dismissed.
 */
package kr.co.dralero.valrazo.presentation.dealevent.viewmodel

import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.WebEvent
import config.ConfigurationProvider
import deal.event.DealEventShare
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.javascriptInterface.WebBridge
import model.SnackBarLeftIcon
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class DealEventViewModel @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    @Named("dealEventUrl") private val dealEventUrl: String
) : IntentViewModel() {

    /**
     * Toolbar id and share data. Only SetToolbar changes it, and it is exposed through a function
     * rather than a property.
     */
    private val pages = MutableStateFlow(WebEvent.TopBarState())
    fun pages(): StateFlow<WebEvent.TopBarState> = pages

    /**
     * Load replaces this state whole, Reload clears only its url, and Close stamps a new
     * timestamp.
     */
    private val _state = MutableStateFlow(DealEventState())
    val state: StateFlow<DealEventState> = _state

    /**
     * No replay and no extra buffer, so an emit with no collector is dropped, and with collectors
     * it suspends until each has received it. It is typed Any because it carries both Effect and
     * WebEvent values.
     */
    private val _effects = MutableSharedFlow<Any>()
    val effects: SharedFlow<Any> = _effects

    /**
     * Starts as Loading and is only ever set to a SnackBar. Because a StateFlow skips equal
     * values, the timestamp in each SnackBar keeps two identical messages distinct.
     */
    private val _shareEvent = MutableStateFlow<Effect>(Effect.Loading)
    val shareEvent: StateFlow<Effect> = _shareEvent

    private val _hasPoint = MutableStateFlow(false)
    val hasPoint: StateFlow<Boolean> = _hasPoint

    /**
     * True while the point-received dialog is shown, exposed as pointDialogState.
     */
    private val _loading = MutableStateFlow(false)
    val pointDialogState: StateFlow<Boolean> = _loading

    /**
     * Returns an empty string when there is no stored preference or its userId is null.
     */
    fun getUserId(): String {
        val userProfile = getUserUseCase.observeUserPreference()
        return userProfile?.userId ?: ""
    }

    /**
     * Zero and negative points both count as having no point.
     */
    fun setHasPoint(point: Int) {
        _hasPoint.value = point > 0
    }

    override fun handleAction(action: UiAction) {
        when (action) {
            // ***render
            is Action.Load -> {
                // Sent as a bridge intent, which toAction maps to a ShowBackgroundProgress command
                // with allowsUserInteraction false.
                handleIntent(BridgeAction.ShowBackgroundProgress(false))
                // Builds a fresh state, so the timestamp falls back to 0.
                _state.value = DealEventState(
                    eventId = action.eventId,
                    sharerId = action.sharerId,
                    isPreview = action.isPreview,
                    url = action.url
                )
            }
            is Action.Reload -> _state.update {
                // Clears the url. A Load that follows at once replaces the state before a
                // collector sees the empty url, so that Load alone does not reload the same page.
                it.copy(url = "")
            }
            is Action.Close -> {
                // Back maps to Reload and Parse maps to Load, so this clears the url and then
                // rebuilds the state from the current event, sharer and preview values. The new
                // timestamp makes the rebuilt state differ from the one collectors last saw, so
                // they reload the page.
                handleIntent(Intent.Back)
                handleIntent(Intent.Parse(_state.value.eventId, _state.value.sharerId, _state.value.isPreview))
                // Must run after Parse, because the Load it triggers resets the timestamp to 0 and
                // would overwrite an earlier stamp.
                _state.update { it.copy(timestamp = System.currentTimeMillis()) }
            }
            is Action.Refresh -> viewModelScope.launch {
                // The Start intent arrives here and ends as an Idle effect. The Dismiss intent
                // arrives at Retry and ends as Closed.
                _effects.emit(Effect.Idle)
            }
            is Action.Retry -> viewModelScope.launch {
                _effects.emit(Effect.Closed)
            }
            is Action.Share -> viewModelScope.launch {
                _effects.emit(
                    Effect.Share(
                        action.id,
                        action.title,
                        action.description,
                        action.image
                    )
                )
            }
            is Action.SnackBar -> {
                // Set as a value instead of emitted, so a collector that subscribes later still
                // reads the latest snack bar.
                _shareEvent.value =
                    Effect.SnackBar(
                        System.currentTimeMillis(),
                        action.message,
                        action.type,
                        action.actionText,
                        action.actionUrl
                    )
            }
            is Action.DismissPointDialog -> viewModelScope.launch {
                    // Clears the flag at once. A timer from an earlier dialog may still set it
                    // false again later.
                    _loading.value = false
                }
            // ***from javascript
            is BridgeCommand.ShowBackgroundProgress -> viewModelScope.launch {
                _effects.emit(WebEvent.ShowBackgroundProgress(action.allowsUserInteraction))
            }
            is BridgeCommand.Cancel -> viewModelScope.launch {
                _effects.emit(WebEvent.Done)
            }
            is BridgeCommand.Reload -> viewModelScope.launch {
                _effects.emit(WebEvent.Refresh)
            }
            is BridgeCommand.SetToolbar -> pages.update {
                it.copy(
                    id = action.id,
                    share = action.share?.let { share ->
                        WebEvent.TopBarState.Share(
                            description = share.description,
                            image = share.image,
                            title = share.title
                        )
                    }
                )
            }
            is BridgeCommand.OsShareLink -> viewModelScope.launch {
                _effects.emit(WebEvent.OsShareLink(action.shareLink))
            }
            is BridgeCommand.GetAppAlarmSetting -> viewModelScope.launch {
                _effects.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
            }
            is BridgeCommand.GetLocation -> viewModelScope.launch {
                _effects.emit(WebEvent.GetLocation(action.callbackId))
            }
            is BridgeCommand.Dismiss -> viewModelScope.launch {
                _effects.emit(WebEvent.Back)
            }
            is BridgeCommand.Close -> viewModelScope.launch {
                _effects.emit(WebEvent.Close(action.callbackId))
            }
            is BridgeCommand.OpenDevicePushSettings -> viewModelScope.launch {
                _effects.emit(WebEvent.OpenDevicePushSettings(action.callbackId))
            }
            is BridgeCommand.ShowDealEventPointReceivedDialog -> viewModelScope.launch {
                // Each show starts its own four-second timer, and no timer is cancelled. A dialog
                // shown again at 3 s is therefore cleared when the first timer ends at 4 s.
                _loading.value = true
                hideLoadingAfterDelay()
            }
            is BridgeCommand.ShareDealEventLinkWithUserId -> viewModelScope.launch {
                // When parse yields null, no effect is emitted.
                val dealEventAction = DealEventShare.parse(action.result)
                dealEventAction?.let {
                    // A blank id becomes 0. A non-blank id that is not a number makes toInt throw
                    // NumberFormatException inside this coroutine.
                    val userId = getUserId().takeIf { it.isNotBlank() }?.toInt() ?: 0
                    _effects.emit(Effect.ShareEntryTicket(userId, it))
                }
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Suspends for 4000 ms and then clears the dialog flag. If viewModelScope is cancelled first,
     * the flag stays as it was.
     */
    private suspend fun hideLoadingAfterDelay() {
        delay(4000)
        _loading.value = false
    }

    /**
     * Screen intents become Actions and bridge intents become BridgeCommands, and several names
     * swap on the way: Start becomes Refresh, Open becomes Close, BridgeAction.Dismiss becomes
     * Cancel and BridgeAction.Cancel becomes Dismiss. Any other intent falls back to Load(-1,
     * null, false, ""), which resets the state to a value equal to DealEventState().
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is Intent.Parse -> Action.Load(
                eventId = intent.eventId,
                sharerId = intent.sharerId,
                isPreview = intent.isPreview,
                url = dealEventUrl
            )
            is Intent.Start -> Action.Refresh
            is Intent.Open -> Action.Close
            is Intent.Back -> Action.Reload
            is Intent.Dismiss -> Action.Retry
            is Intent.Share -> Action.Share(
                intent.id,
                intent.title,
                intent.description,
                intent.image
            )
            is WebBridge.SnackBarViewIntent -> Action.SnackBar(
                message = intent.message,
                type = intent.type,
                actionText = intent.actionText,
                actionUrl = intent.actionUrl
            )
            is Intent.DismissPointDialog -> Action.DismissPointDialog
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.Refresh -> BridgeCommand.Reload
            is BridgeAction.SetToolbar -> BridgeCommand.SetToolbar(
                id = intent.id,
                share = intent.share?.let { share ->
                    BridgeCommand.Share(
                        id = intent.id,
                        title = share.title,
                        description = share.description,
                        image = share.image
                    )
                }
            )
            is BridgeAction.OsShareLink -> BridgeCommand.OsShareLink(intent.shareLink)
            is BridgeAction.GetAppAlarmSetting -> BridgeCommand.GetAppAlarmSetting(intent.callbackId)
            is BridgeAction.GetLocation -> BridgeCommand.GetLocation(intent.callbackId)
            is BridgeAction.Cancel -> BridgeCommand.Dismiss
            is BridgeAction.Close -> BridgeCommand.Close(intent.callbackId)
            is BridgeAction.OpenDevicePushSettings -> BridgeCommand.OpenDevicePushSettings(intent.callbackId)
            is BridgeAction.ShowDealEventPointReceivedDialog -> BridgeCommand.ShowDealEventPointReceivedDialog
            is BridgeAction.ShareDealEventLinkWithUserId -> BridgeCommand.ShareDealEventLinkWithUserId(intent.result)
            else -> Action.Load(
                eventId = -1,
                sharerId = null,
                isPreview = false,
                url = ""
            )
        }
    }

    /**
     * Actions that handleAction applies to the screen's own state and flows, as opposed to the
     * BridgeCommands that come from page calls.
     */
    internal sealed class Action : UiAction {
        /**
         * The url comes from the injected dealEventUrl whenever Load is built from Parse. It is
         * empty only in the fallback case.
         */
        data class Load(val eventId: Int, val sharerId: Int?, val isPreview: Boolean, val url: String): Action()
        object Refresh : Action()
        object Close : Action()
        object Reload : Action()
        object Retry : Action()
        data class Share(val id: Int, val title: String, val description: String, val image: String) : Action()
        data class SnackBar(val message: String, val type: SnackBarLeftIcon, val actionText: String?, val actionUrl: String?) : Action()
        data object DismissPointDialog : Action()
    }

    /**
     * Intents the screen sends itself. The bridge intents reach toAction as BridgeAction and
     * WebBridge types instead.
     */
    internal sealed class Intent: UiIntent {
        object Start: Intent()
        object Open: Intent()
        object Back: Intent()
        object Dismiss: Intent()
        /**
         * sharerId defaults to null when the event was not opened from a shared link.
         */
        data class Parse(val eventId: Int, val sharerId: Int? = null, val isPreview: Boolean): Intent()
        data class Share(val id: Int, val title: String, val description: String, val image: String) : Intent()
        data object DismissPointDialog : Intent()
    }

    /**
     * Event id -1 and an empty url are the defaults, used before any event is loaded. The
     * timestamp is set by Close, so reloading the same event still reaches collectors.
     */
    data class DealEventState(
        val eventId: Int = -1,
        val sharerId: Int? = null,
        val isPreview: Boolean = false,
        val url: String = "",
        val timestamp: Long = 0L
    ) : UiState {
        companion object
    }

    /**
     * Loading appears only as the first value of shareEvent. Idle, Closed, Share and
     * ShareEntryTicket travel on the effects flow.
     */
    sealed class Effect: UiState {
        object Idle : Effect()
        object Loading : Effect()
        object Closed : Effect()
        data class Share(val id: Int, val title: String, val description: String, val image: String) : Effect()
        /**
         * userId is 0 when no user id is stored.
         */
        data class ShareEntryTicket(val userId: Int, val dealEventShare: DealEventShare) : Effect()
        data class SnackBar(val timestamp: Long, val message: String, val type: SnackBarLeftIcon, val actionText: String?, val actionUrl: String?) : Effect()
    }

    companion object
}
