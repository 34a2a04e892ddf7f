/*
 * Drives the event screen from intents. handleIntent starts keyed jobs in viewModelScope that
 * collect the user, app-config, free-trial and alarm use-case flows, and writes their results into
 * devicePushEnabledState and appPushEnabledState. The user's benefit consent sets a flag, and that
 * flag is combined with device push consent to decide whether the push bottom sheet opens. Alarm
 * registration results go through one shared flow and are split into two snackbar streams by
 * message. A successful registration sends ShowAlarmSheet back into handleIntent, which flips the
 * same flag.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import app.category.selection.BenefitAlarm
import benefit.toEventItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class EventViewModel2(
    private val refreshFreeTrialEventUseCase: RefreshFreeTrialEventUseCase,
    private val getAppConfigChangesUseCase: GetAppConfigChangesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getFreeTrialEventUseCase: GetFreeTrialEventUseCase,
    private val eventTabUserPropUseCase: EventTabUserPropUseCase,
    private val setFreeTrialAlarmUseCase: SetFreeTrialAlarmUseCase
) : IntentViewModel<EventViewState, EventIntent>(
    initEvent = EventContract.State()
) {

    /**
     * Builds the free-trial list flow without starting it. Each user emission starts a new page
     * request whose alarm flag comes from that user, and flatMapMerge runs these requests side by
     * side rather than cancelling earlier ones.
     */
    private fun getFreeTrialEvent(
        page: String?,
        targetCategoryId: String?,
        categoryKey: String?
    ) = getUserUseCase(Unit)
        .onStart {
            // 로딩 시작
            devicePushEnabledState.update {
                // Clearing isError here means a retry after a failure shows loading instead of the
                // old error.
                it.copy(isLoading = true, isError = false)
            }
        }
        .flatMapMerge {
            val userState = it.hasAlarmEvent()

            // A failed request is caught inside this inner flow. It empties the list and sets
            // isError without ending the outer user flow, so onEach below receives only successful
            // results.
            getFreeTrialEventUseCase(
                GetFreeTrialEventUseCase.Param(
                    page = page,
                    key = targetCategoryId,
                    categoryKey = categoryKey,
                    alarmReceive = userState
                )
            ).onCompletion {
                // 로딩 종료
                devicePushEnabledState.update {
                    // This sits before catch, so it runs on success, failure and cancellation
                    // alike, and loading is cleared in each case.
                    it.copy(isLoading = false)
                }
            }.catch {
                // Set Empty
                devicePushEnabledState.update { state ->
                    state.copy(items = emptyList(), isError = true)
                }
            }
        }
        .onEach { freeTrialEntity ->
            val items = freeTrialEntity.freeTrialEntity.map {
                it.toEventItem()
            }

            // Set freeTrialList
            devicePushEnabledState.update {
                // items and totalCount are replaced, not appended, so a new page overwrites the
                // previous list.
                it.copy(
                    items = items,
                    totalCount = freeTrialEntity.totalCount
                )
            }
        }

    /**
     * Sets the sheet flag and the push state from each user emission. flowOn moves the user fetch
     * and these updates to IO. The later catch turns any failure into a null device state, which
     * deviceAlarmReceiveFlow then skips.
     */
    private fun checkPushAlarmEnabled() = getUserUseCase(Unit)
        .onEach {
            val res = BenefitAlarm.from(it)

            uiEventChannel.update {
                res.isBenefitAgreed()
            }

            appPushEnabledState.update { view ->
                view.copy(
                    userDevicePushEnabled = res,
                    alarmReceiveEnabled = res.isBenefitAgreed()
                )
            }
        }
        .flowOn(Dispatchers.IO)
        .catch {
            appPushEnabledState.update {
                it.copy(
                    userDevicePushEnabled = null,
                    alarmReceiveEnabled = false,
                    isError = true
                )
            }
        }

    // Alarm
    private fun setFreeTrialAlarm(
        freeTrialEvent: List<Int>
    ) = flow<Unit> {
        // emit is reached only if the use case returns without throwing, so the success branch
        // below fires once per successful call.
        setFreeTrialAlarmUseCase(freeTrialEvent)
        emit(Unit)
    }
        .flowOn(Dispatchers.IO)
        .catch {
            // This shared flow has no replay, so an emit with no subscriber returns without
            // delivering and the snackbar is lost.
            detailExpandedFlow.emit(
                UiEvent.SnackBarEvent(
                    message = BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE,
                    timestamp = System.currentTimeMillis()
                )
            )
        }
        .onEach {
            detailExpandedFlow.emit(
                UiEvent.SnackBarEvent(
                    message = BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE,
                    timestamp = System.currentTimeMillis()
                )
            )
            // Flips the sheet flag. From false it becomes true, which opens the sheet if device
            // consent is also true.
            handleIntent(intent = EventIntent.ShowAlarmSheet)
        }

    /**
     * The sheet flag is set from the user's benefit consent and flipped by ShowAlarmSheet. It
     * starts false, so combine has a first value from this side.
     */
    private val uiEventChannel = MutableStateFlow(false)

    private val detailExpandedFlow = MutableSharedFlow<UiEvent.SnackBarEvent>()

    /**
     * A null device state is skipped, so OpenPushBottomSheet emits nothing until a non-null device
     * state exists.
     */
    private val deviceAlarmReceiveFlow: Flow<Boolean> = appPushEnabledState.mapNotNull { state ->
        state.userDevicePushEnabled?.isDeviceAgreed()
    }

    val OpenPushBottomSheet: Flow<Boolean> = run {
        val f1 = uiEventChannel
        val f2 = deviceAlarmReceiveFlow
        // Example: flag true with device agreed false gives false. Only true with true opens the
        // sheet.
        f1.combine(f2) { pushBottomSheetPaused, isDeviceAgreed ->
            pushBottomSheetPaused && isDeviceAgreed
        }
    }

    /**
     * Both snackbar streams collect the same shared flow, and each keeps one message kind.
     */
    val showAlarmNotReceiveSnackBar = detailExpandedFlow
        .filter {
            it.message == BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE
        }
        .catch { errorHandler(it) }

    val showAlarmReceiveSnackBar = detailExpandedFlow
        .filter {
            it.message == BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE
        }
        .catch { errorHandler(it) }

    override fun handleIntent(intent: EventIntent) {
        when (intent) {
            is EventIntent.SetEventState -> {
                // Each branch clears its key before setting a new job under it, so a repeated
                // intent takes the place of the earlier job for that key.
                clearJob(EVENT_JOB)
                setJob(EVENT_JOB) {
                    getAppConfigChangesUseCase(Unit)
                        .flowOn(Dispatchers.IO)
                        .onEach { state ->
                            appPushEnabledState.update {
                                // isLoading is also reset here, on every config emission.
                                it.copy(
                                    eventState = state,
                                    isLoading = false
                                )
                            }
                        }
                        .launchIn(viewModelScope)
                }
            }

            EventIntent.FetchEvent -> {
            }

            is EventIntent.FetchFreeTrialEvent -> {
                clearJob(EVENT_DETAIL_JOB)
                // The page, category id and category key come straight from the intent. Each fetch
                // restarts the user lookup and the list request.
                setJob(EVENT_DETAIL_JOB) {
                    getFreeTrialEvent(
                        page = intent.page,
                        targetCategoryId = intent.targetCategoryId,
                        categoryKey = intent.categoryKey
                    )
                        .launchIn(viewModelScope)
                }
            }

            is EventIntent.FetchEventDetail -> {}
            EventIntent.ShowTabEvent -> {
            }

            is EventIntent.EventPush -> {
                clearJob(EVENT_ALARM_JOB)
                setJob(EVENT_ALARM_JOB) {
                    // The keys from the intent go to the alarm use case as given.
                    setFreeTrialAlarm(intent.userEventKeys)
                        .launchIn(viewModelScope)
                }
            }

            EventIntent.RefreshEvent -> {
            }

            EventIntent.CheckUserPushDevice -> {
                clearJob(DEVICE_PUSH_JOB)
                setJob(DEVICE_PUSH_JOB) {
                    // This also sets the sheet flag from the user's benefit consent, replacing any
                    // earlier toggle.
                    checkPushAlarmEnabled()
                        .launchIn(viewModelScope)
                }
            }

            EventIntent.ShowAlarmSheet -> {
                uiEventChannel.update {
                    // Flips rather than sets, so two successful alarm calls in a row leave the
                    // flag false again.
                    !it
                }
            }
        }
    }

    override fun onCleared() {
        clearJob(EVENT_ALARM_JOB)
        clearJob(EVENT_DETAIL_JOB)
        clearJob(DEVICE_PUSH_JOB)
        super.onCleared()
    }
}
