/*
 * Turns screen input into one-shot events and exposes the user's sign-up type as observable state.
 * toAction maps an Intent to an Action. handleAction then converts each Action into the Event of
 * the same name and emits it on the events flow. Separately, loadRegisterType reads the lazily
 * cached user info and publishes a UiState. getRegisterTypeEventLogName derives a log name from
 * that same cached value.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import auth.RegisterType
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.user.RegisterState as RegisterTypeResult
import kr.co.dralero.valrazo.domain.user.usecase.GetCurrentUserInfoUseCase

@HiltViewModel
class RegisterTypeViewModel @Inject constructor(
    private val getLastRegisterTypeResultUseCase: GetCurrentUserInfoUseCase
) : IntentViewModel() {

    sealed class Action : UiAction {
        object Start : Action()
        object Select : Action()
        object Refresh : Action()
        object Apple : Action()
        object Kakao : Action()
        object Naver : Action()
        object Email : Action()
    }

    sealed class Intent : UiIntent {
        object Start : Intent()
        object Select : Intent()
        object Refresh : Intent()
        object Apple : Intent()
        object Kakao : Intent()
        object Naver : Intent()
        object Email : Intent()
    }

    sealed class Event {
        object Start : Event()
        object Select : Event()
        object Refresh : Event()
        object Apple : Event()
        object Kakao : Event()
        object Naver : Event()
        object Email : Event()
    }

    sealed class UiState {
        object Loading : UiState()
        object Idle : UiState()
        class Success(val registerType: RegisterType) : UiState()
    }

    private val _registerTypeState = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * Evaluated on first access only, so the use case runs at most once per ViewModel and later
     * loadRegisterType calls reuse the same result.
     */
    val currentRegisterTypeResult: RegisterTypeResult by lazy {
        getLastRegisterTypeResultUseCase.getCurrentUserInfo()
    }

    override fun handleAction(action: UiAction) {
        // A UiAction from any other sealed hierarchy fails this cast with ClassCastException; the
        // when below is exhaustive only over Action.
        action as Action
        launch {
            eventChannel.emit(
                when (action) {
                    Action.Start -> Event.Start
                    Action.Select -> Event.Select
                    Action.Refresh -> Event.Refresh
                    Action.Apple -> Event.Apple
                    Action.Kakao -> Event.Kakao
                    Action.Naver -> Event.Naver
                    Action.Email -> Event.Email
                }
            )
        }
    }

    override fun toAction(intent: UiIntent): UiAction {
        intent as Intent
        return when (intent) {
            Intent.Start -> Action.Start
            Intent.Select -> Action.Select
            Intent.Refresh -> Action.Refresh
            Intent.Apple -> Action.Apple
            Intent.Kakao -> Action.Kakao
            Intent.Naver -> Action.Naver
            Intent.Email -> Action.Email
        }
    }

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects events is
     * dropped, and with collectors present emit suspends until each has received it.
     */
    private val eventChannel = MutableSharedFlow<Event>()
    val events = eventChannel.asSharedFlow()
    val uiState = _registerTypeState.asStateFlow()

    fun loadRegisterType() {
        launch {
            _registerTypeState.value =
                when (val result = currentRegisterTypeResult) {
                    // Missing user info maps to Loading, not Idle.
                    RegisterTypeResult.Idle -> UiState.Loading
                    is RegisterTypeResult.Success -> {
                        val registerType = RegisterType.fromEntity(result.registerType)
                        when (registerType) {
                            // An Apple sign-up is published as Idle rather than Success, so
                            // observers see no register type for it; any other type yields a
                            // Success carrying that type.
                            RegisterType.APPLE -> UiState.Idle
                            else -> UiState.Success(registerType)
                        }
                    }
                }
        }
    }

    fun getRegisterTypeEventLogName(): String? {
        return when (val result = currentRegisterTypeResult) {
            // Returns null until the cached info is a Success.
            RegisterTypeResult.Idle -> null
            is RegisterTypeResult.Success -> RegisterType.fromEntity(result.registerType).eventLogName
        }
    }
}
