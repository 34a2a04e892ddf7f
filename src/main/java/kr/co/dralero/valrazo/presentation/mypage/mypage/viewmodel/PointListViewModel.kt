/*
 * Drives a point list screen whose address comes from the injected pointListUrl. toAction maps
 * each incoming intent, whether a screen intent or a bridge action, to an action, and handleAction
 * applies that action. The applied actions update two state flows, loading and title, or send a
 * one-shot back event on a shared flow. Intents with no mapping become MyPageAction.None and
 * change nothing.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.viewModelScope
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import base.IntentViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class PointListViewModel @Inject constructor(
    @Named("pointListUrl") val pointListUrl: String
) : IntentViewModel() {

    /**
     * Only loading state the screen sees; withLoading is how both progress commands change it.
     */
    data class LoadingState(
        val isLoading: Boolean = false
    ) : app.bridge.UiState {
        fun withLoading(status:Boolean):LoadingState{
            return this.copy(isLoading = status)
        }
    }

    /**
     * None is the fallback for intents toAction does not recognise, so handleAction can ignore
     * them.
     */
    sealed class MyPageAction: UiAction {
        data object Back : MyPageAction()
        data object None : MyPageAction()
    }

    sealed class ViewEvent : app.bridge.ViewEvent {
        data object Back : ViewEvent()
    }

    sealed class Intent2: UiIntent {
        data object Back : Intent2()
    }

    /**
     * Only handleAction writes this, through update; collectors read the read-only loadingState.
     */
    private val mutableLoading = MutableStateFlow(LoadingState())
    val loadingState = mutableLoading.asStateFlow()

    private val mutableTitle = MutableStateFlow("")
    val title = mutableTitle.asStateFlow()

    /**
     * No replay or buffer: when nothing is collecting, an emitted Back event is dropped, not kept
     * for a later collector.
     */
    private val mutableEvents = MutableSharedFlow<ViewEvent>()
    val events = mutableEvents.asSharedFlow()

    override fun toAction(intent: UiIntent): UiAction {
        // Bridge actions become bridge commands carrying the same payload; Dismiss maps to Cancel,
        // which turns loading off.
        return when (intent) {
            is Intent2.Back -> MyPageAction.Back
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.SetTitle -> BridgeCommand.SetTitle(intent.title)
            else -> MyPageAction.None
        }
    }

    override fun handleAction(action: UiAction) {
        when (action) {
            is MyPageAction.Back -> {
                // emit suspends, so it runs in a coroutine tied to the ViewModel's lifetime.
                viewModelScope.launch { mutableEvents.emit(ViewEvent.Back) }
            }
            is MyPageAction.None -> {}
            is BridgeCommand.ShowBackgroundProgress -> {
                // allowsUserInteraction is carried by the command but ignored here; any background
                // progress request just sets loading to true.
                mutableLoading.update {it.withLoading(true)}
            }
            is BridgeCommand.Cancel -> {
                mutableLoading.update {it.withLoading(false)}
            }
            is BridgeCommand.SetTitle -> {
                // Replaces the whole title with the bridge-supplied value, which starts out empty.
                mutableTitle.update { action.title }
            }
        }
    }
}
