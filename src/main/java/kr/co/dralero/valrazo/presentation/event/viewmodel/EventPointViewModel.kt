/*
 * Turns screen intents into actions, then handles each action by updating one of two state flows
 * or by emitting a one-shot effect. toAction maps each EventIntent to its matching EventAction.
 * handleAction loads the user's point balance into pointState, or starts a paged benefit list
 * load. That load puts its paging flow into benefitPointState, and its load-state stream drives
 * the loading indicator and the error snack bars. Other actions are forwarded unchanged as
 * EventEffect values on the effects flow. A new benefit load cancels the previous one and blanks
 * the list before starting.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.res.StringRes
import app.user.CharCounter
import app.log.UserLoader
import app.user.BenefitPointEntity
import base.IntentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import model.SnackBarIconState
import model.SnackBarLeftIcon
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.domain.user.usecase.GetPagedUsersUseCase
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider

/**
 * Gets the snack bar message text from resourcesProvider, the balance from getUserPointUseCase,
 * and the paged benefit list with its load states from getUserPointListUseCase.
 */
@HiltViewModel
class EventPointViewModel @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val getUserPointUseCase: UserLoader,
    private val getUserPointListUseCase: GetPagedUsersUseCase,
) : IntentViewModel() {

    /**
     * Starts at CharCounter(-1), and a failed load writes the same -1, so the screen sees one
     * value for both a balance not loaded yet and a failed load.
     */
    private val pointStateFlow = MutableStateFlow(UserPoint())
    val pointState: StateFlow<UserPoint> = pointStateFlow

    private val benefitPointStateFlow = MutableStateFlow(BenefitPoint())
    val benefitPointState: StateFlow<BenefitPoint> = benefitPointStateFlow

    /**
     * Holds the running benefit load so that the next load can cancel it. Cancelling it also ends
     * the cachedIn scope, because cachedIn is given this coroutine's scope.
     */
    private var benefitPointsJob: Job? = null

    /**
     * Created with no replay and no buffer. An emit with no subscriber is dropped, and with
     * subscribers it suspends until they take it, which is why each emit below runs in its own
     * launched coroutine.
     */
    private val effectChannel = MutableSharedFlow<EventEffect>()
    val effects: SharedFlow<EventEffect> = effectChannel


    /**
     * The mapping is one-to-one, and the payload fields are copied across unchanged. Any intent
     * not listed throws IllegalArgumentException.
     */
    override fun toAction(
        intent: UiIntent,
    ): UiAction = when (intent) {
        is EventIntent.LoadUserPointIntent -> EventAction.LoadUserPointAction
        is EventIntent.LoadBenefitPointsIntent -> EventAction.LoadBenefitPointsAction
        is EventIntent.RefreshIntent -> EventAction.RefreshAction
        is EventIntent.DismissIntent -> EventAction.DismissAction
        is EventIntent.OpenDeepLink -> {
            EventAction.OpenDeepLink(intent.deepLink)
        }
        is EventIntent.ImpressionPoint -> {
            EventAction.ImpressionPoint(
                intent.isCompleted,
                intent.id,
                intent.index
            )
        }
        is EventIntent.ClickPoint -> {
            EventAction.ClickPoint(
                intent.isCompleted,
                intent.id,
                intent.index
            )
        }
        is EventIntent.ShowAllIntent -> EventAction.ShowAllAction
        is EventIntent.ImpressionPointBraze -> EventAction.ImpressionPointBraze(
            intent.tabName
        )
        else -> throw IllegalArgumentException("Unknown intent : $intent")
    }

    override fun handleAction(action: UiAction) {
        // This when is a statement, so a UiAction that is not an EventAction falls through without
        // any effect.
        when (action) {
            is EventAction.LoadUserPointAction -> {
                viewModelScope.launch {
                    // The single fetch is wrapped in a flow so that onStart and onCompletion
                    // bracket it. onCompletion runs on success and on failure, so hideLoading
                    // always follows showLoading. The catch below then handles the error.
                    flow { emit(getUserPointUseCase.fetchCurrentUser()) }
                        .onStart { showLoading() }
                        .onCompletion { hideLoading() }
                        .catch {
                            // On any fetch error, the balance goes back to -1 instead of keeping a
                            // previously loaded value.
                            pointStateFlow.update { state ->
                                state.copy(point = CharCounter(-1))
                            }
                        }
                        .collect {
                            pointStateFlow.update { tmp ->
                                tmp.copy(
                                    point = CharCounter(it.pointBalance),
                                )
                            }
                        }
                }
            }
            is EventAction.LoadBenefitPointsAction -> {
                // Stops the previous load's state collection and its cached pages before a new
                // load starts.
                benefitPointsJob?.cancel()
                // Blanks the list first, so the previous results are not shown while the new load
                // is being set up.
                refreshBenefitPoints()
                benefitPointsJob = viewModelScope.launch {
                    // Requests from offset 0 with a page size of MAX_ITEMS. The result is a pair:
                    // the paging data flow, and a stream of load states that carry an offset and
                    // an optional exception.
                    val (beneitPointsFlow, stateFlow) = getUserPointListUseCase.getPagedUsers(0, MAX_ITEMS)
                    // The new timestamp makes every load produce a state unequal to the previous
                    // one. cachedIn keeps loaded pages for the life of this load, so a new
                    // collector reuses them instead of fetching again.
                    benefitPointStateFlow.update {
                        it.copy(
                            benefitPoints = beneitPointsFlow.cachedIn(this),
                            timestamp = System.currentTimeMillis()
                        )
                    }
                    // This collection keeps the job alive until it is cancelled or the stream
                    // completes, and the loading indicator is shown as soon as collection starts.
                    stateFlow
                        .onStart { showLoading() }
                        .collect {
                            // Only the first page's state hides the indicator. For example, states
                            // at offset 10 or 20 for later pages leave it as it is.
                            if (it.offset == 0) {
                                hideLoading()
                            }
                            // Errors on the first page are not shown as a snack bar.
                            if (it.exception != null && it.offset > 0) {
                                // key is set to the current time, so two identical error messages
                                // are still unequal SnackBar values and each can be shown.
                                effectChannel.emit(
                                    EventEffect.SnackBar(
                                        message = resourcesProvider.getString(StringRes.api_error_retry_later),
                                        icon = SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                                        key = System.currentTimeMillis()
                                    )
                                )
                            }
                        }
                }
            }
            is EventAction.RefreshAction -> refreshBenefitPoints()
            is EventAction.DismissAction -> {
                // Dismissal, deep links, impressions, clicks and show-all do not touch state. They
                // only reach the screen through the effects flow.
                viewModelScope.launch {
                    effectChannel.emit(EventEffect.DismissEffect)
                }
            }
            is EventAction.OpenDeepLink -> {
                viewModelScope.launch {
                    effectChannel.emit(EventEffect.OpenDeepLink(action.deepLink))
                }
            }
            is EventAction.ImpressionPoint -> {
                viewModelScope.launch {
                    effectChannel.emit(
                        EventEffect.ImpressionPoint(
                            action.isCompleted,
                            action.id,
                            action.index
                        )
                    )
                }
            }
            is EventAction.ClickPoint -> {
                viewModelScope.launch {
                    effectChannel.emit(
                        EventEffect.ClickPoint(
                            action.isCompleted,
                            action.id,
                            action.index
                        )
                    )
                }
            }
            is EventAction.ShowAllAction -> {
                viewModelScope.launch {
                    effectChannel.emit(EventEffect.ShowAllEffect)
                }
            }
            is EventAction.ImpressionPointBraze -> {
                viewModelScope.launch {
                    effectChannel.emit(
                        EventEffect.ImpressionPointBraze(
                            action.tabName
                        )
                    )
                }
            }
        }
    }

    /**
     * Only swaps in an empty paging flow and keeps the timestamp. It neither cancels
     * benefitPointsJob nor starts a new load, so on its own it just clears the displayed list.
     */
    fun refreshBenefitPoints() {
        benefitPointStateFlow.update { current ->
            current.copy(
                benefitPoints = flowOf(PagingData.empty())
            )
        }
    }


    data class UserPoint(
        val point: CharCounter = CharCounter(-1),
    )

    /**
     * The default timestamp is taken when the instance is created, and each load replaces it with
     * a new one.
     */
    data class BenefitPoint(
        val benefitPoints: Flow<PagingData<BenefitPointEntity>> = flowOf(PagingData.empty()),
        val timestamp: Long = System.currentTimeMillis(),
    )

    /**
     * Each action mirrors one EventIntent, with the same payload fields.
     */
    sealed class EventAction : UiAction {
        object LoadBenefitPointsAction : EventAction()
        object LoadUserPointAction : EventAction()
        object DismissAction : EventAction()
        data class ImpressionPoint(val isCompleted: Boolean, val id: Int, val index: Int) :
            EventAction()

        data class ClickPoint(val isCompleted: Boolean, val id: Int, val index: Int) :
            EventAction()

        object ShowAllAction : EventAction()
        data class OpenDeepLink(val deepLink: String) : EventAction()
        object RefreshAction : EventAction()
        data class ImpressionPointBraze(val tabName: String) : EventAction()
    }

    sealed class EventIntent : UiIntent {
        object LoadBenefitPointsIntent : EventIntent()
        object LoadUserPointIntent : EventIntent()
        object DismissIntent : EventIntent()
        data class ImpressionPoint(val isCompleted: Boolean, val id: Int, val index: Int) :
            EventIntent()

        data class ClickPoint(val isCompleted: Boolean, val id: Int, val index: Int) :
            EventIntent()

        object ShowAllIntent : EventIntent()
        data class OpenDeepLink(val deepLink: String) : EventIntent()
        object RefreshIntent : EventIntent()
        data class ImpressionPointBraze(val tabName: String) : EventIntent()
    }

    /**
     * One-shot events for the effects flow. They are not held as state, so they are lost when no
     * collector is subscribed.
     */
    sealed class EventEffect : UiState {
        object DismissEffect : EventEffect()
        data class OpenDeepLink(val deepLink: String) : EventEffect()
        data class ImpressionPoint(val isCompleted: Boolean, val id: Int, val index: Int) :
            EventEffect()

        data class ClickPoint(val isCompleted: Boolean, val id: Int, val index: Int) :
            EventEffect()

        object ShowAllEffect : EventEffect()
        data class SnackBar(val message: String, val icon: SnackBarLeftIcon, val key: Long) :
            EventEffect()

        data class ImpressionPointBraze(val tabName: String) : EventEffect()
    }

    companion object {
        /**
         * Passed as the second argument to getPagedUsers, together with the starting offset 0.
         */
        private const val MAX_ITEMS = 10
    }
}
