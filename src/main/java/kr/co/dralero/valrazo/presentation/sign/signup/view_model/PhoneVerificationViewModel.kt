/*
 * Handles the phone verification step of sign-up by turning intents into actions and actions into
 * one-shot navigation effects or a state update. `toAction` maps each `PhoneVerificationIntent` to
 * the `PhoneVerificationAction` of the same name, and `handleAction` launches a coroutine per
 * action. A successful verification stores the phone number and request value in `state`, waits,
 * then emits the terms effect. `reduce` later copies the stored request value into the shared
 * sign-up data.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import base.IntentViewModel
import javax.inject.Inject
import model.SignUpData as SignUpState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneVerificationViewModel @Inject constructor(): IntentViewModel() {
    /**
     * Built with no replay or buffer, so an effect emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val effectFlow = MutableSharedFlow<PhoneVerificationEffect>()
    val effect: SharedFlow<PhoneVerificationEffect> = effectFlow
    /**
     * Holds the defaults of `AuthVerification` until a `SuccessAuthVerification` action replaces
     * it as a whole.
     */
    private val _state = MutableStateFlow(AuthVerification())
    val state: StateFlow<AuthVerification> = _state.asStateFlow()

    companion object {}

    override fun handleAction(action: UiAction) {
        when (action) {
            is PhoneVerificationAction.StartAuthVerification -> {
                viewModelScope.launch {
                    effectFlow.emit(PhoneVerificationEffect.StartAuthVerification)
                }
            }
            is PhoneVerificationAction.StartSignUpTerms -> {
                viewModelScope.launch {
                    effectFlow.emit(PhoneVerificationEffect.StartSignUpTerms)
                }
            }
            is PhoneVerificationAction.SuccessAuthVerification -> {
                viewModelScope.launch {
                    // The state is set before the effect is emitted, so a `reduce` call made in
                    // response to `StartSignUpTerms` reads the verified request value, not
                    // `Int.MIN_VALUE`.
                    _state.value = AuthVerification(
                        isAuthVerification = true,
                        userPhoneNumber = action.userPhoneNumber,
                        userIdentityVerificationRequest = action.userIdentityVerificationRequest
                    )
                    // Suspends only this launched coroutine for 200 ms, so other actions are still
                    // handled meanwhile.
                    delay(200)
                    effectFlow.emit(PhoneVerificationEffect.StartSignUpTerms)
                }
            }
        }
    }

    override fun toAction(intent: UiIntent): UiAction {
        return when(intent) {
            is PhoneVerificationIntent.StartAuthVerification -> {
                PhoneVerificationAction.StartAuthVerification
            }
            is PhoneVerificationIntent.SuccessAuthVerification -> {
                PhoneVerificationAction.SuccessAuthVerification(
                    userPhoneNumber = intent.userPhoneNumber,
                    userIdentityVerificationRequest = intent.userIdentityVerificationRequest
                )
            }
            is PhoneVerificationIntent.StartSignUpTerms -> {
                PhoneVerificationAction.StartSignUpTerms
            }
            else -> {
                throw IllegalArgumentException("Unknown Intent : $intent")
            }
        }
    }

    /**
     * Only `userIdentityVerificationRequest` is carried over; the phone number stays in this view
     * model. Before a successful verification it copies `Int.MIN_VALUE`.
     */
    fun reduce(previousData: SignUpState): SignUpState {
        return previousData.copy(
            userIdentityVerificationRequest = state.value.userIdentityVerificationRequest
        )
    }

    sealed class PhoneVerificationAction(): UiAction {
        data object StartAuthVerification: PhoneVerificationAction()
        data class SuccessAuthVerification(
            val userPhoneNumber: String,
            val userIdentityVerificationRequest: Int
        ): PhoneVerificationAction()
        data object StartSignUpTerms: PhoneVerificationAction()
    }

    sealed class PhoneVerificationIntent(): UiIntent {
        data object StartAuthVerification: PhoneVerificationIntent()
        data class SuccessAuthVerification(
            val userPhoneNumber: String,
            val userIdentityVerificationRequest: Int
        ): PhoneVerificationIntent()
        data object StartSignUpTerms: PhoneVerificationIntent()
    }
    sealed class PhoneVerificationEffect(): UiState {
        data object StartAuthVerification: PhoneVerificationEffect()
        data object StartSignUpTerms: PhoneVerificationEffect()
    }

    /**
     * A fresh instance (false, "", `Int.MIN_VALUE`) is the state before any verification succeeds.
     */
    data class AuthVerification(
        val isAuthVerification: Boolean = false,
        val userPhoneNumber: String = "",
        val userIdentityVerificationRequest: Int = Int.MIN_VALUE
    )
}
