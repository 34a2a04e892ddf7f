/*
 * Holds the benefit tab's section states in mutable state flows and turns each screen intent into
 * a reload, a state edit or a one-off UI event. handleIntent is the only entry point. Every reload
 * goes through restart, which cancels the job already stored under the same key before it launches
 * the new one. Each loader is a cold flow or a suspend function. Its onStart, onCompletion and
 * catch steps set one section's isLoading and isError flags, and its collector writes the data.
 * Two collectors launched in init watch the point, alarm-notice and event states and keep
 * devicePushEnabledFlow (something loading) and allReadyFlow (nothing loading) current. Clicks and
 * impressions are only forwarded through uiEventFlow for the screen to act on.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.category.model.TotalBenefitEventEntity
import app.category.selection.BenefitAlarm
import app.category.selection.BenefitEvent
import app.category.selection.FreeTrial
import app.category.selection.toEvent
import app.user.BenefitPointEntity
import app.user.TotalBenefitPointEntity
import base.BaseViewModel
import benefit.toEventItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.GetBenefitTabUseCase

/**
 * The benefit tab's whole state (BottomEventBenefitFragment, EventBenefitContent): today's benefit
 * points, the alarm notice, the free-trial events and the benefit events, each with its own
 * loading/error flags, the event status overrides reported back by the event screens, and the
 * one-off UI events the fragment turns into navigation and logs. The loaders that fill the point,
 * event and alarm states are the extension functions below.
 */
@HiltViewModel
class EventViewModel2 @Inject constructor(
    internal val pushSettingUseCase: GetBenefitTabUseCase,
    private val getFreeTrialEventUseCase: GetFreeTrialEventUseCase,
    private val setFreeTrialAlarmUseCase: SetFreeTrialAlarmUseCase,
) : BaseViewModel<UiIntent>() {

    /** A section state: [isReady] once it is not loading. */
    interface UiState {
        /**
         * The point, event, free-trial and overlay loaders set this in onStart and clear it in
         * onCompletion, whether the request succeeded, failed or was cancelled.
         */
        val isLoading: Boolean
        /**
         * A loader's catch step sets this and empties or nulls the data beside it at the same
         * time; the section's next onStart clears it again.
         */
        val isError: Boolean
        val isReady: Boolean get() = !isLoading
    }

    /**
     * totalCount is copied from the server page, not counted from benefitPoints.
     */
    data class PointsState(
        val benefitPoints: List<BenefitPointEntity> = emptyList(),
        val totalCount: Int = 0,
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
    ) : UiState

    /**
     * events keep the order ItemPriorityComparator gives; totalCount comes from the server
     * response, not from events.size.
     */
    data class EventListState(
        val events: List<BenefitEvent> = emptyList(),
        val totalCount: Int = 0,
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
    ) : UiState

    /** [data] is the user's benefit-alarm agreement; null until loaded or after a failure. */
    data class AlarmState(
        val data: BenefitAlarm? = null,
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
    ) : UiState

    /**
     * Two loaders fill this: updateFreeTrialList (Refresh) and getFreeTrialEvent
     * (FetchFreeTrialEvent). Both run under FREE_TRIAL_JOB, so whichever starts last cancels the
     * other.
     */
    data class FreeTrialEventState(
        val freeTrials: List<FreeTrial> = emptyList(),
        val totalCount: Int = 0,
        override val isLoading: Boolean = false,
        override val isError: Boolean = false,
    ) : UiState

    /** Statuses the event screens reported for events of this tab, by event id. */
    data class EventStatusState(
        val statusMap: HashMap<Int, BenefitEvent.EventStatus> = hashMapOf(),
    )

    /**
     * Every action the screen can send; handleIntent ignores any UiIntent that is not one of
     * these.
     */
    sealed class EventIntent : UiIntent {
        /** Reloads the benefit events and the free-trial events. */
        data object Refresh : EventIntent()
        /** Reloads the alarm notice and asks the screen for the device push setting. */
        data object Alarm : EventIntent()
        /** Reloads today's benefit points. */
        data object Point : EventIntent()
        /**
         * Stores screenName for the later alarm-area logs and logs the tab impression; alarm logs
         * sent before the first Resume carry an empty name.
         */
        data class Resume(val screenName: String) : EventIntent()
        /**
         * ClearFreeTrialStatus and ResetFreeTrialStatus are handled the same way: both replace the
         * free-trial status map with an empty one.
         */
        data object ClearFreeTrialStatus : EventIntent()
        data object ResetFreeTrialStatus : EventIntent()
        data object ResetEventStatus : EventIntent()
        /**
         * The first one gives OpenPushBottomSheet and alarmReceived a device value; until then the
         * first emits nothing and the second stays false.
         */
        data class PushEnabledChanged(val enabled: Boolean) : EventIntent()
        data object RefreshPushEnabled : EventIntent()
        /**
         * EventStatusResult feeds changedEventStatus, while BenefitEventStatusResult below feeds
         * changedFreeTrialEventStatus.
         */
        data class EventStatusResult(val eventId: Int, val status: BenefitEvent.EventStatus) : EventIntent()
        data class BenefitEventStatusResult(val eventId: Int, val status: BenefitEvent.EventStatus) : EventIntent()

        // alarm notice
        data object AlarmAreaImpression : EventIntent()
        /**
         * Only logs the click; the agreement request is the separate Common intent.
         */
        data object AlarmClick : EventIntent()
        /** Agrees to benefit notices, then checks the device setting; sent after AlarmClick. */
        data object Common : EventIntent()

        // benefit events
        data class ProductClick(val eventId: Int, val categoryId: Int) : EventIntent()
        data class ProductLog(val eventId: Int, val rank: Int) : EventIntent()
        data class Impression(val eventId: Int, val rank: Int) : EventIntent()
        data object ImpressionArea : EventIntent()
        data object TitleClick : EventIntent()

        // free-trial events
        data class EventClicked(val eventId: Int, val eventIndex: Int) : EventIntent()
        data class FreeTrialClicked(val eventId: Int, val categoryId: Int) : EventIntent()
        data class FreeTrialImpressed(val eventId: Int, val eventIndex: Int) : EventIntent()
        data object FreeTrialImpressionAreaShown : EventIntent()
        data object FreeTrialTitleClicked : EventIntent()

        // today's benefits
        data class ClickTodayBenefit(val benefitId: Int, val index: Int) : EventIntent()
        data class OpenDeepLink(val deepLink: String) : EventIntent()
        data class ImpressTodayBenefit(val benefitId: Int, val index: Int) : EventIntent()
        data object ClickTodayBenefitTitle : EventIntent()

        // free-trial page and the alarm sheet
        data class FetchFreeTrialEvent(
            val page: String?,
            val targetCategoryId: String?,
            val categoryKey: String?,
        ) : EventIntent()
        /** Asks for the free-trial alarm of [userEventKeys] (event ids). */
        data class EventPush(val userEventKeys: List<Int>) : EventIntent()
        /** Reloads the benefit agreement that the alarm sheet reads. */
        data object CheckUserPushDevice : EventIntent()
        /**
         * Inverts the sheet flag instead of setting it: with the flag false and the device
         * enabled, one ShowAlarmSheet opens the sheet and a second closes it.
         */
        data object ShowAlarmSheet : EventIntent()
    }

    /**
     * One-off events delivered through uiEventFlow; none is replayed to a collector that
     * subscribes later.
     */
    sealed class UiEvent {
        /** The screen answers with PushEnabledChanged(device push enabled). */
        data object RequestPushEnabled : UiEvent()
        data class OpenDeepLinkEvent(val link: String) : UiEvent()
        data class OpenFreeTrialFromTotal(val eventId: Int, val categoryId: Int) : UiEvent()
        data class OpenEventFromTotal(val eventId: Int, val categoryId: Int) : UiEvent()
        data class SnackBarEvent(val error: Throwable) : UiEvent()
        data object ShowAppAlarmSetting : UiEvent()
        data class ImpressionTodayBenefit(val id: Int, val index: Int) : UiEvent()
        data class ClickTodayBenefit(val id: Int, val index: Int) : UiEvent()
        data class ImpressionEvent(val id: Int, val index: Int) : UiEvent()
        data class ViewEvent(val id: Int, val index: Int) : UiEvent()
        data class ImpressionEventItem(val id: Int, val index: Int) : UiEvent()
        data class ViewEventItem(val id: Int, val index: Int) : UiEvent()
        /** Impression of the whole free-trial area (not logged). */
        data object IgnoredEventA : UiEvent()
        /** Impression of the whole event area (not logged). */
        data object IgnoredEventB : UiEvent()
        data class ImpressionAlarmAreaEvent(val value: String) : UiEvent()
        data class ClickBenefitAlert(val value: String) : UiEvent()
        data class ImpressionTotalBrazeEvent(val tabName: String) : UiEvent()
        data object ClickTodayBenefitTitle : UiEvent()
        data object ClickFreeTrialTitle : UiEvent()
        data object ClickEventTitle : UiEvent()
    }

    /** The result of a free-trial alarm request; [timestamp] tells two equal results apart. */
    data class AlarmSnackBarEvent(
        val message: BenefitAlarm.AlarmReceiveResult,
        val timestamp: Long,
    )

    // Names kept from the loaders below: pushEnabledState = points, appPushEnabledFlow = events,
    // appPushEnabledState = alarm notice, devicePushEnabledFlow = any section loading.
    internal val pushEnabledState = MutableStateFlow(PointsState())
    internal val appPushEnabledFlow = MutableStateFlow(EventListState())
    internal val appPushEnabledState = MutableStateFlow(AlarmState())
    /**
     * Written only by LoadingStateSetter: true while the points, alarm-notice or event section is
     * loading. Free-trial loading is not part of it.
     */
    internal val devicePushEnabledFlow = MutableStateFlow(false)
    /**
     * Written only by ReadyStateSetter from the same three sections, so once both collectors have
     * run it settles to the opposite of devicePushEnabledFlow.
     */
    internal val allReadyFlow = MutableStateFlow(false)
    private val freeTrialState = MutableStateFlow(FreeTrialEventState())
    private val eventStatusState = MutableStateFlow(EventStatusState())
    /**
     * Filled by BenefitEventStatusResult, not by EventStatusResult.
     */
    private val freeTrialStatusState = MutableStateFlow(EventStatusState())
    /**
     * null until the screen answers RequestPushEnabled with PushEnabledChanged.
     */
    private val devicePushEnabled = MutableStateFlow<Boolean?>(null)
    /**
     * Set on each Resume and read when the alarm-area impression and click are logged.
     */
    private var screenName: String = ""

    /**
     * The screen reads these read-only views; handleIntent and the loaders in this file write the
     * backing flows.
     */
    val point: StateFlow<PointsState> = pushEnabledState.asStateFlow()
    val event: StateFlow<EventListState> = appPushEnabledFlow.asStateFlow()
    val alarm: StateFlow<AlarmState> = appPushEnabledState.asStateFlow()
    val freeTrialEvent: StateFlow<FreeTrialEventState> = freeTrialState.asStateFlow()
    val changedEventStatus: StateFlow<EventStatusState> = eventStatusState.asStateFlow()
    val changedFreeTrialEventStatus: StateFlow<EventStatusState> = freeTrialStatusState.asStateFlow()
    /**
     * Covers the points, alarm-notice and event loads only; see devicePushEnabledFlow.
     */
    val isApiLoading: StateFlow<Boolean> = devicePushEnabledFlow.asStateFlow()

    /** The error screen replaces the tab only when every section failed. */
    val isError: StateFlow<Boolean> =
        combine(pushEnabledState, appPushEnabledFlow, freeTrialState) { points, events, freeTrials ->
            points.isError && events.isError && freeTrials.isError
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** True once the user agreed to benefit notices and the device lets the app notify. */
    val alarmReceived: StateFlow<Boolean> =
        combine(appPushEnabledState, devicePushEnabled) { alarm, deviceEnabled ->
            alarm.data?.isBenefitAgreed() == true && deviceEnabled == true
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * send uses tryEmit: with no collector subscribed an event is simply lost, and once 16 events
     * wait for a slow collector, further ones are dropped because the result is ignored.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)
    val uiEventFlow: SharedFlow<UiEvent> = uiEvents.asSharedFlow()

    /**
     * One job per restart key. A key is overwritten on each reload, and finished jobs stay here
     * until replaced or until onCleared.
     */
    private val jobs = HashMap<String, Job>()

    /**
     * Starts false and is set to the benefit-agreement value on each CheckUserPushDevice load; the
     * ShowAlarmSheet intent inverts it, so repeated toggles alternate between showing and hiding
     * the sheet.
     */
    private val uiEventChannel = MutableStateFlow(false)

    /**
     * No buffer: emit suspends until every subscriber has taken the value, and with none
     * subscribed the value is lost.
     */
    private val detailExpandedFlow = MutableSharedFlow<AlarmSnackBarEvent>()

    /** The device push setting the screen reported (PushEnabledChanged); nothing until it did. */
    private val deviceAlarmReceiveFlow: Flow<Boolean> = devicePushEnabled.filterNotNull()

    /**
     * Emits nothing until the device setting is known, then reflects the latest of both. The sheet
     * opens only when both are true.
     */
    val OpenPushBottomSheet: Flow<Boolean> =
        uiEventChannel.combine(deviceAlarmReceiveFlow) { pushBottomSheetPaused, isDeviceAgreed ->
            pushBottomSheetPaused && isDeviceAgreed
        }

    /**
     * This and showAlarmReceiveSnackBar split one shared flow by result, so each alarm result
     * reaches exactly one of them.
     */
    val showAlarmNotReceiveSnackBar: Flow<AlarmSnackBarEvent> = detailExpandedFlow
        .filter { it.message == BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE }

    val showAlarmReceiveSnackBar: Flow<AlarmSnackBarEvent> = detailExpandedFlow
        .filter { it.message == BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE }

    /**
     * The two collectors run until viewModelScope ends, because both suspend functions collect
     * forever.
     */
    init {
        viewModelScope.launch { combinedFlowLoading() }
        viewModelScope.launch { combinedFlowAllReady() }
    }

    /**
     * Reloads are keyed through restart; status intents copy-and-replace state; the rest map one
     * intent to one UiEvent.
     */
    override fun handleIntent(intent: UiIntent) {
        if (intent !is EventIntent) return
        when (intent) {
            EventIntent.Refresh -> {
                // Refresh restarts both lists at once: the events through updateAppEventList and
                // the free trials through updateFreeTrialList, each under its own key.
                restart(EVENT_JOB) { viewModelScope.launch { updateAppEventList() } }
                restart(FREE_TRIAL_JOB) { updateFreeTrialList().launchIn(viewModelScope) }
            }
            // Point restarts updateEventList, which fills the points state.
            EventIntent.Point -> restart(POINT_JOB) { viewModelScope.launch { updateEventList() } }
            EventIntent.Alarm -> {
                restart(ALARM_JOB) {
                    // updateOverlayEvent's onCompletion sits upstream of this catch, so on failure
                    // isLoading is already false when data is nulled and isError is set.
                    updateOverlayEvent()
                        .onEach { benefitAlarm -> appPushEnabledState.update { it.copy(data = benefitAlarm) } }
                        .catch { appPushEnabledState.update { it.copy(data = null, isError = true) } }
                        .launchIn(viewModelScope)
                }
                // Sent at once, not after the notice loads. The device answer and the notice
                // arrive independently, and alarmReceived combines whichever came last.
                send(UiEvent.RequestPushEnabled)
            }
            is EventIntent.Resume -> {
                screenName = intent.screenName
                send(UiEvent.ImpressionTotalBrazeEvent(intent.screenName))
            }
            EventIntent.ClearFreeTrialStatus,
            EventIntent.ResetFreeTrialStatus -> freeTrialStatusState.update { EventStatusState() }
            EventIntent.ResetEventStatus -> eventStatusState.update { EventStatusState() }
            is EventIntent.PushEnabledChanged -> devicePushEnabled.value = intent.enabled
            // Same as Alarm: reloads the notice and asks the screen for the device setting again.
            EventIntent.RefreshPushEnabled -> handleIntent(EventIntent.Alarm)
            is EventIntent.EventStatusResult -> eventStatusState.update {
                // Builds a new map instead of putting into the old one. StateFlow skips a value
                // equal to the current one, and a map changed in place equals itself, so nothing
                // would be emitted. Example: {5: A} plus (7, B) emits {5: A, 7: B}; sending (7, B)
                // again yields an equal state and emits nothing.
                EventStatusState(HashMap(it.statusMap).apply { put(intent.eventId, intent.status) })
            }
            is EventIntent.BenefitEventStatusResult -> freeTrialStatusState.update {
                EventStatusState(HashMap(it.statusMap).apply { put(intent.eventId, intent.status) })
            }
            EventIntent.AlarmAreaImpression -> send(UiEvent.ImpressionAlarmAreaEvent(screenName))
            EventIntent.AlarmClick -> send(UiEvent.ClickBenefitAlert(screenName))
            // Under AGREE_JOB, a second Common sent while the first request is still running
            // cancels the first.
            EventIntent.Common -> restart(AGREE_JOB) {
                // The screen checks the device notification setting only once the agreement is
                // stored; its refresh then reloads the notice. A failed request shows the error.
                pushSettingUseCase.agreeNotice()
                    .onEach { send(UiEvent.ShowAppAlarmSetting) }
                    .catch { send(UiEvent.SnackBarEvent(it)) }
                    .launchIn(viewModelScope)
            }
            is EventIntent.ProductClick -> send(UiEvent.OpenEventFromTotal(intent.eventId, intent.categoryId))
            is EventIntent.ProductLog -> send(UiEvent.ViewEvent(intent.eventId, intent.rank))
            is EventIntent.Impression -> send(UiEvent.ImpressionEvent(intent.eventId, intent.rank))
            EventIntent.ImpressionArea -> send(UiEvent.IgnoredEventB)
            EventIntent.TitleClick -> send(UiEvent.ClickEventTitle)
            is EventIntent.EventClicked -> send(UiEvent.ViewEventItem(intent.eventId, intent.eventIndex))
            is EventIntent.FreeTrialClicked -> send(UiEvent.OpenFreeTrialFromTotal(intent.eventId, intent.categoryId))
            is EventIntent.FreeTrialImpressed -> send(UiEvent.ImpressionEventItem(intent.eventId, intent.eventIndex))
            EventIntent.FreeTrialImpressionAreaShown -> send(UiEvent.IgnoredEventA)
            EventIntent.FreeTrialTitleClicked -> send(UiEvent.ClickFreeTrialTitle)
            is EventIntent.ClickTodayBenefit -> send(UiEvent.ClickTodayBenefit(intent.benefitId, intent.index))
            is EventIntent.OpenDeepLink -> send(UiEvent.OpenDeepLinkEvent(intent.deepLink))
            is EventIntent.ImpressTodayBenefit -> send(UiEvent.ImpressionTodayBenefit(intent.benefitId, intent.index))
            EventIntent.ClickTodayBenefitTitle -> send(UiEvent.ClickTodayBenefitTitle)
            is EventIntent.FetchFreeTrialEvent -> restart(FREE_TRIAL_JOB) {
                getFreeTrialEvent(
                    page = intent.page,
                    targetCategoryId = intent.targetCategoryId,
                    categoryKey = intent.categoryKey
                ).launchIn(viewModelScope)
            }
            is EventIntent.EventPush -> restart(EVENT_ALARM_JOB) {
                // A second EventPush cancels the first one if it is still running.
                setFreeTrialAlarm(intent.userEventKeys).launchIn(viewModelScope)
            }
            EventIntent.CheckUserPushDevice -> restart(DEVICE_PUSH_JOB) {
                // Unlike Alarm, this path never sets isLoading for the notice, so it does not show
                // in isApiLoading.
                checkPushAlarmEnabled().launchIn(viewModelScope)
            }
            // See the ShowAlarmSheet intent: a toggle. A successful EventPush also sends it, so
            // with the flag true after CheckUserPushDevice, a successful push turns it false.
            EventIntent.ShowAlarmSheet -> uiEventChannel.update { !it }
        }
    }

    /**
     * One page of free-trial events: the user's benefit agreement is read first and sent along
     * (alarmReceive). A failed page empties the section and sets its error.
     */
    private fun getFreeTrialEvent(
        page: String?,
        targetCategoryId: String?,
        categoryKey: String?
    ) = pushSettingUseCase.getNoticeOverlay()
        .onStart { freeTrialState.update { it.copy(isLoading = true, isError = false) } }
        .flatMapMerge { alarm ->
            getFreeTrialEventUseCase(
                GetFreeTrialEventUseCase.Param(
                    page = page,
                    key = targetCategoryId,
                    categoryKey = categoryKey,
                    alarmReceive = alarm.isBenefitAgreed()
                )
            )
                .onCompletion { freeTrialState.update { it.copy(isLoading = false) } }
                .catch { freeTrialState.update { state -> state.copy(freeTrials = emptyList(), isError = true) } }
        }
        // The agreement is read from the server here: its failure fails the section the same way.
        .catch { freeTrialState.update { it.copy(freeTrials = emptyList(), isError = true, isLoading = false) } }
        .onEach { page ->
            freeTrialState.update {
                // Runs only for pages that arrived. The inner catch turns a failed page into no
                // value, so the emptied list and error flag stay. Each page replaces freeTrials
                // rather than appending to it.
                it.copy(freeTrials = page.freeTrialEntity.map { entity -> entity.toEventItem() }, totalCount = page.totalCount)
            }
        }

    /**
     * Loads the agreement for the alarm sheet: it sets the sheet flag to the agreement value and
     * stores the notice. flowOn(IO) moves getNoticeOverlay and this onEach to the IO dispatcher;
     * the catch after it runs in the collector's context and nulls the notice on failure.
     */
    private fun checkPushAlarmEnabled() = pushSettingUseCase.getNoticeOverlay()
        .onEach { res ->
            uiEventChannel.update { res.isBenefitAgreed() }
            appPushEnabledState.update { it.copy(data = res) }
        }
        .flowOn(Dispatchers.IO)
        .catch { appPushEnabledState.update { it.copy(data = null, isError = true) } }

    /**
     * Wraps the suspending use-case call in a cold flow so restart can cancel and relaunch it; it
     * emits one Unit on success and nothing on failure.
     */
    private fun setFreeTrialAlarm(freeTrialEvent: List<Int>) = flow<Unit> {
        setFreeTrialAlarmUseCase(freeTrialEvent)
        emit(Unit)
    }
        .flowOn(Dispatchers.IO)
        .catch {
            // catch emits nothing downstream, so a failure produces only this NOT_RECEIVE event
            // and never reaches the onEach below.
            detailExpandedFlow.emit(
                AlarmSnackBarEvent(BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE, System.currentTimeMillis())
            )
        }
        .onEach {
            detailExpandedFlow.emit(
                AlarmSnackBarEvent(BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE, System.currentTimeMillis())
            )
            // Runs only after a successful alarm request and flips the sheet flag.
            handleIntent(EventIntent.ShowAlarmSheet)
        }

    /**
     * Cancels the loads still held by key and empties the map before the base cleanup.
     */
    override fun onCleared() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        super.onCleared()
    }

    /**
     * Fire-and-forget: never suspends, so it can be called from plain callbacks and from inside
     * flow operators.
     */
    private fun send(event: UiEvent) {
        uiEvents.tryEmit(event)
    }

    /** Cancels the running load of [key] (a reload replaces it) and starts [start]. */
    private fun restart(key: String, start: () -> Job) {
        // The old job is cancelled before start() runs, so two loads of one key are not started
        // side by side. Cancellation is cooperative, though: the old load's onCompletion may still
        // run and clear isLoading.
        jobs.remove(key)?.cancel()
        jobs[key] = start()
    }

    /**
     * Refresh's free-trial load: it takes no page or category arguments and does not read the
     * agreement first. onCompletion is upstream of catch, so on failure loading ends first and the
     * error and empty list follow.
     */
    private fun updateFreeTrialList() =
        pushSettingUseCase.getFreeTrialEvent()
            .onStart { freeTrialState.update { it.copy(isLoading = true, isError = false) } }
            .onCompletion { freeTrialState.update { it.copy(isLoading = false) } }
            .catch { freeTrialState.update { it.copy(isError = true, freeTrials = emptyList()) } }
            .onEach { page ->
                freeTrialState.update {
                    it.copy(freeTrials = page.freeTrialEntity.map { entity -> entity.toEventItem() }, totalCount = page.totalCount)
                }
            }

    /**
     * restart keys; each allows one running job at a time.
     */
    companion object {
        private const val EVENT_JOB = "event"
        private const val FREE_TRIAL_JOB = "freeTrial"
        private const val POINT_JOB = "point"
        private const val ALARM_JOB = "alarm"
        private const val AGREE_JOB = "agree"
        private const val EVENT_ALARM_JOB = "eventAlarm"
        private const val DEVICE_PUSH_JOB = "devicePush"
    }
}

/**
 * Never returns while the scope is active; the three states are the points, alarm-notice and event
 * sections, and free trials are not included.
 */
suspend fun EventViewModel2.combinedFlowLoading() {
    AnyLoadingFlow(
        listOf(
            pushEnabledState,
            appPushEnabledState,
            appPushEnabledFlow,
        ),
    )
        .collect(LoadingStateSetter(this))
}

/**
 * combineTransform waits for a first value from every flow. StateFlows always hold one, so a value
 * comes at once and again after each change of any section.
 */
private class AnyLoadingFlow(private val flows: List<Flow<EventViewModel2.UiState>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combineTransform<EventViewModel2.UiState, Boolean>(flows) { states -> emitAnyLoading(this, states) }
            .collect(collector)
    }

    private suspend fun emitAnyLoading(
        collector: FlowCollector<Boolean>,
        states: Array<EventViewModel2.UiState>,
    ) {
        // Example: points isLoading=true, alarm false, events false; the loop stops at the first
        // state and emits true. With all three false it emits false.
        var anyLoadingState = false
        for (state in states) {
            if (state.isLoading) {
                anyLoadingState = true
                break
            }
        }
        collector.emit(anyLoadingState)
    }
}

/**
 * The compareAndSet loop reads the current value and swaps only if no other writer changed it in
 * between. The new value does not depend on the old one, so it ends the same as assigning value.
 */
private class LoadingStateSetter(private val viewModel: EventViewModel2) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyProgress(value)
    }

    private suspend fun applyProgress(value: Boolean) {
        val flow = viewModel.devicePushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, value)) {
                break
            }
        }
    }
}

/**
 * Same three sections as combinedFlowLoading, with each state's isReady (not loading) checked
 * instead.
 */
suspend fun EventViewModel2.combinedFlowAllReady() {
    AllReadyFlow(
        listOf(
            pushEnabledState,
            appPushEnabledState,
            appPushEnabledFlow,
        ),
    )
        .collect(ReadyStateSetter(this))
}

private class AllReadyFlow(private val flows: List<Flow<EventViewModel2.UiState>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combineTransform<EventViewModel2.UiState, Boolean>(flows) { states -> emitAllReady(this, states) }
            .collect(collector)
    }

    private suspend fun emitAllReady(
        collector: FlowCollector<Boolean>,
        states: Array<EventViewModel2.UiState>,
    ) {
        // Example: points ready, alarm loading, events ready; the loop stops at the alarm state
        // and emits false. Only all three ready emits true.
        var allReadyState = true
        for (state in states) {
            if (!state.isReady) {
                allReadyState = false
                break
            }
        }
        collector.emit(allReadyState)
    }
}

private class ReadyStateSetter(private val viewModel: EventViewModel2) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyReady(value)
    }

    private suspend fun applyReady(value: Boolean) {
        val flow = viewModel.allReadyFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, value)) {
                break
            }
        }
    }
}

/**
 * Fills pushEnabledState. onStart sets loading before the request; onCompletion clears it on
 * success, failure or cancellation; catch then marks the error and empties the points;
 * PageResultCollector writes each value. With catch below onCompletion, a failure emits two
 * states: loading off, then error on.
 */
suspend fun EventViewModel2.updateEventList() {
    pushSettingUseCase.getBenefitPoints()
        .onStart(ListLoadStartCollector(this@updateEventList))
        .onCompletion(ListLoadFailureHandler(this@updateEventList))
        .catch(ListEmptyFailureHandler(this@updateEventList))
        .collect(
            PageResultCollector(this@updateEventList),
        )
}

/**
 * Used as the onStart action: it emits nothing and only resets the flags, so a retry starts with
 * isError false.
 */
private class ListLoadStartCollector<T>(private val viewModel: EventViewModel2) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        setLoadingState()
    }

    private fun setLoadingState() {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = true, isError = false))) {
                break
            }
        }
    }
}

/**
 * cause is not read: the flag goes down the same way on success, failure and cancellation.
 */
private class ListLoadFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        setNotLoadingState()
    }

    private fun setNotLoadingState() {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = false))) {
                break
            }
        }
    }
}

/**
 * Empties benefitPoints; totalCount is not touched here.
 */
private class ListEmptyFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        setErrorState()
    }

    private fun setErrorState() {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(
                    prevValue,
                    prevValue.copy(isError = true, benefitPoints = emptyList()),
                )
            ) {
                break
            }
        }
    }
}

/**
 * Each value replaces the list and the count; the flags are left to the onStart and onCompletion
 * steps.
 */
private class PageResultCollector(private val viewModel: EventViewModel2) : FlowCollector<TotalBenefitPointEntity> {
    override suspend fun emit(value: TotalBenefitPointEntity) {
        applyPage(value)
    }

    private suspend fun applyPage(page: TotalBenefitPointEntity) {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(
                    prevValue,
                    prevValue.copy(
                        benefitPoints = page.benefitPoints,
                        totalCount = page.totalCount,
                    )
                )
            ) {
                break
            }
        }
    }
}

/**
 * Same operator order as updateEventList, applied to appPushEnabledFlow: loading on, loading off,
 * then on failure the error flag with an empty list and a zero count.
 */
suspend fun EventViewModel2.updateAppEventList() {
    pushSettingUseCase.getTotalBenefitEvent()
        .onStart(ItemLoadStartCollector(this@updateAppEventList))
        .onCompletion(ItemLoadFailureHandler(this@updateAppEventList))
        .catch(ItemEmptyFailureHandler(this@updateAppEventList))
        .collect(ItemResultCollector(this@updateAppEventList))
}

private class ItemLoadStartCollector<T>(private val viewModel: EventViewModel2) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        setLoadingState()
    }

    private fun setLoadingState() {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = true, isError = false))) {
                break
            }
        }
    }
}

private class ItemLoadFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        setNotLoadingState()
    }

    private fun setNotLoadingState() {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = false))) {
                break
            }
        }
    }
}

private class ItemEmptyFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        setErrorState()
    }

    private fun setErrorState() {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            // Unlike the points handler, this one also resets totalCount to 0.
            if (flow.compareAndSet(prevValue, prevValue.copy(isError = true, events = emptyList(), totalCount = 0))) {
                break
            }
        }
    }
}

private class ItemResultCollector(private val viewModel: EventViewModel2) : FlowCollector<TotalBenefitEventEntity> {
    override suspend fun emit(value: TotalBenefitEventEntity) {
        applyList(value)
    }

    /**
     * Maps each server event with toEvent, then sorts. sortedWith is stable, so events the
     * comparator sees as equal keep the server order.
     */
    private suspend fun applyList(list: TotalBenefitEventEntity) {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(
                    prevValue,
                    prevValue.copy(
                        events = list.benefitEvents.map { it.toEvent() }.toList().sortedWith(
                            ItemPriorityComparator()
                        ),
                        totalCount = list.totalCount
                    )
                )
            ) {
                break
            }
        }
    }
}

// Puts the event with id 14166 ahead of all others.
private class ItemPriorityComparator : Comparator<BenefitEvent> {
    /**
     * Trace: o1.id 14166 and o2.id 7 give false.compareTo(true) = -1, so o1 goes first; when
     * neither or both match, the result is 0 and the order is kept.
     */
    override fun compare(o1: BenefitEvent, o2: BenefitEvent): Int =
        (o2.id == 14166).compareTo(o1.id == 14166)
}

/**
 * Returns the cold overlay flow with loading handling and no catch; the caller adds its own.
 * onStart is applied after onCompletion but still runs first, because it acts when collection
 * begins; onCompletion wraps only the request, so it fires before any downstream catch.
 */
fun EventViewModel2.updateOverlayEvent() =
    pushSettingUseCase.getNoticeOverlay()
        .onCompletion(OverlayFailureHandler(this@updateOverlayEvent))
        .onStart(OverlayStartCollector(this@updateOverlayEvent))

/**
 * Clears isError as the load begins, so a failure from the previous load does not linger while
 * this one runs.
 */
private class OverlayStartCollector<T>(private val viewModel: EventViewModel2) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        setLoadingState()
    }

    private fun setLoadingState() {
        val flow = viewModel.appPushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = true, isError = false))) {
                break
            }
        }
    }
}

/**
 * cause is not read: loading ends the same way for success, failure and cancellation, and the
 * caller's catch sets the error.
 */
private class OverlayFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        setNotLoadingState()
    }

    private fun setNotLoadingState() {
        val flow = viewModel.appPushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = false))) {
                break
            }
        }
    }
}
