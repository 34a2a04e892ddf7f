/*
 * Decides which login state the home screen reports for a day. An AFLogin intent becomes a
 * CheckDailyTwiceLoginAction in toAction. handleAction combines user settings with that day's
 * login status and writes AFLogin2State or AFLoginState, each carrying registerType. Observers
 * read stateFlow, which starts at IdleState.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import base.IntentViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kr.co.dralero.valrazo.domain.home.usecase.DailyLoginStatusUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserSettingsUseCase
import kr.co.dralero.valrazo.presentation.retrofit.launchRetrofit

@HiltViewModel
class HomeViewModel2 @Inject constructor(
    private val getMyInfoUseCase: ObserveUserSettingsUseCase,
    private val checkDailyTwiceLoginUseCase: DailyLoginStatusUseCase
) : IntentViewModel() {
    sealed class HomeIntent : UiIntent {
        /**
         * The default date is taken when the intent is created, not when it is handled, so an
         * intent created at 23:59 carries that day even if it is handled after midnight.
         */
        data class AFLogin(
            val localDate: LocalDate = Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date
        ) : HomeIntent()
    }

    sealed class HomeAction : UiAction {
        data class CheckDailyTwiceLoginAction(val localDate: LocalDate) : HomeAction()
    }

    sealed class HomeState : UiState {
        object IdleState : HomeState()
        data class AFLoginState(val registerType: String) : HomeState()
        data class AFLogin2State(val registerType: String) : HomeState()
    }

    private val _state = MutableStateFlow<HomeState>(HomeState.IdleState)

    val stateFlow: StateFlow<HomeState> = _state.asStateFlow()

    override fun toAction(intent: UiIntent): UiAction {
        // The cast throws ClassCastException for any intent that is not a HomeIntent; since
        // HomeIntent is sealed with one subtype, the when needs no else.
        intent as HomeIntent
        return when (intent) {
            is HomeIntent.AFLogin -> HomeAction.CheckDailyTwiceLoginAction(intent.localDate)
        }
    }

    override fun handleAction(action: UiAction) {
        action as HomeAction
        launchRetrofit(this) {
            when (action) {
                is HomeAction.CheckDailyTwiceLoginAction -> {
                    // combine emits once both flows have emitted, then again whenever either
                    // changes, so the state is rewritten on each update while collection lasts.
                    combine(
                        getMyInfoUseCase.observeUserSettings(),
                        checkDailyTwiceLoginUseCase.observeDailyLoginStatus(action.localDate)
                    ) { userSetting, isDoubleTwiceLogin ->
                        userSetting to isDoubleTwiceLogin
                    }.collect { (userSetting, isDoubleTwiceLogin) ->
                        if (isDoubleTwiceLogin) {
                            _state.value = HomeState.AFLogin2State(userSetting.registerType)
                        } else {
                            _state.value = HomeState.AFLoginState(userSetting.registerType)
                        }
                    }
                }
            }
        }
    }
}
