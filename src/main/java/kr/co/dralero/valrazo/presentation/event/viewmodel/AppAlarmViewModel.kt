package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.selection.BenefitAlarm
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import usecase.GetBenefitTabUseCase

/**
 * The app alarm of the screens that host the starter mission's alarm sheet (shopping home, review
 * write): whether the user receives benefit alarms (the stored agreement and the device's
 * notification setting), the sheet's "receive alarms" request and the snack bar of its result.
 * The device setting is read by the screen (OverlayController), so the model asks for it with
 * [ViewEvent.RefreshAppAlarmStatus] and gets it back as [Action.UpdateAppAlarmStatus].
 */
@HiltViewModel
class AppAlarmViewModel @Inject constructor(
    private val getBenefitTabUseCase: GetBenefitTabUseCase,
) : ViewModel() {

    sealed interface Action {
        /** The device lets the app notify ([isAllowed]) or not. */
        data class UpdateAppAlarmStatus(val isAllowed: Boolean) : Action

        /** The device setting was turned on after the sheet's request: the alarm is received. */
        data object AppAlarmEnabled : Action

        /** The sheet's screen resumed: the device setting may have changed meanwhile. */
        data object ShowAlarmSheet : Action

        /** The sheet's screen resumed: reload the stored agreement. */
        data object ShowBenefit : Action

        /** The sheet's "receive alarms" button: store the agreement, then check the device. */
        data object DismissBenefit : Action
    }

    sealed interface ViewEvent {
        /** Read the device's notification setting and answer with [Action.UpdateAppAlarmStatus]. */
        data object RefreshAppAlarmStatus : ViewEvent

        /** The agreement is stored: check the device setting (its dialog leads to the settings). */
        data object CheckAppAlarmSetting : ViewEvent

        /** The result of the request; [key] tells two equal results apart. */
        data class ShowMissionSnackBar(
            val snackBarType: BenefitAlarm.AlarmReceiveResult,
            val key: Long,
        ) : ViewEvent

        /** A starter-mission condition was tapped: [missionCode] is the mission's type value. */
        data class StarterMissionConditionClick(
            val missionCode: String,
            val conditionStatus: Boolean,
        ) : ViewEvent
    }

    /** null until loaded; a failed load keeps it null. */
    private val benefitAgreed = MutableStateFlow<Boolean?>(null)
    private val appAlarmAllowed = MutableStateFlow<Boolean?>(null)

    private val viewEvents = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)

    /**
     * True once the alarm is received (agreement stored and device allowed), and while either is
     * still unknown: the alarm sheet asks for the alarm only when both are known and one is off.
     */
    private val alarmReceived: StateFlow<Boolean> =
        combine(benefitAgreed, appAlarmAllowed) { agreed, allowed ->
            if (agreed == null || allowed == null) true else agreed && allowed
        }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private var agreementJob: Job? = null
    private var loadJob: Job? = null

    init {
        loadAgreement()
    }

    fun viewEvent(): Flow<ViewEvent> = viewEvents.asSharedFlow()

    /** Passed to the alarm sheet as its "alarm received" state: the sheet shows while it is false. */
    fun isAlarmBottomSheetVisible(): StateFlow<Boolean> = alarmReceived

    /** The "value" of the sheet's logs: where the alarm was asked for. */
    fun alarmEntryPoint(): String = ALARM_ENTRY_POINT

    fun sendIntent(action: Action) {
        when (action) {
            is Action.UpdateAppAlarmStatus -> appAlarmAllowed.value = action.isAllowed
            Action.AppAlarmEnabled -> {
                appAlarmAllowed.value = true
                benefitAgreed.value = true
                send(ViewEvent.ShowMissionSnackBar(BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE, System.currentTimeMillis()))
            }
            Action.ShowAlarmSheet -> send(ViewEvent.RefreshAppAlarmStatus)
            Action.ShowBenefit -> loadAgreement()
            Action.DismissBenefit -> {
                agreementJob?.cancel()
                agreementJob = getBenefitTabUseCase.agreeNotice()
                    .onEach { send(ViewEvent.CheckAppAlarmSetting) }
                    .catch {
                        send(ViewEvent.ShowMissionSnackBar(BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE, System.currentTimeMillis()))
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    private fun loadAgreement() {
        loadJob?.cancel()
        loadJob = getBenefitTabUseCase.getNoticeOverlay()
            .onEach { benefitAgreed.value = it.isBenefitAgreed() }
            .catch { }
            .launchIn(viewModelScope)
    }

    private fun send(event: ViewEvent) {
        viewEvents.tryEmit(event)
    }

    companion object {
        private const val ALARM_ENTRY_POINT = "starter_mission"
    }
}
