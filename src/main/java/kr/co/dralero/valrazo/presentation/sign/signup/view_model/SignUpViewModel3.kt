package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import base.BaseViewModel
import base.OneShot
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.SignUpData

/**
 * The consent step of sign-up (PrivacyBottomDialog): the service terms and the privacy terms are
 * required, marketing information and the free-benefit (event) notice are optional. The next button
 * is enabled once both required ones are agreed; a tap on it is passed to the sign-up screen as
 * [SideEffect.ClickCta], and a tap on a row's link opens that terms page ([termsDetailEvent]).
 */
@HiltViewModel
class SignUpViewModel3 @Inject constructor(): BaseViewModel<SignUpViewModel3.ViewIntent>() {

    sealed class ViewIntent : UiIntent {
        data class ToggleAllAgree(val isChecked: Boolean) : ViewIntent()
        data class ToggleValrazoTerms(val isChecked: Boolean) : ViewIntent()
        data class TogglePrivacyTerms(val isChecked: Boolean) : ViewIntent()
        data class TogglePrivacyMarketingTerms(val isChecked: Boolean) : ViewIntent()
        data class ToggleFreeBenefitTerms(val isChecked: Boolean) : ViewIntent()
        data object StartValrazoTermsPage : ViewIntent()
        data object StartPrivacyTermsPage : ViewIntent()
        data object StartPrivacyMarketingTermsPage : ViewIntent()
        data object StartFreeBenefitTermsPage : ViewIntent()
        data object ClickCta : ViewIntent()
    }

    sealed class SideEffect {
        data object ClickCta : SideEffect()
    }

    /** The terms pages, as paths under the static domain. */
    enum class Terms(val path: String) {
        VALRAZO("/terms/app/terms-of-use.html"),
        PRIVACY("/terms/app/privacy-policy.html"),
        PRIVACY_MARKETING("/terms/app/privacy-marketing.html"),
        FREE_BENEFIT("/terms/app/event-benefit.html"),
    }

    private val _valrazoTerms = MutableStateFlow(false)
    val valrazoTerms: StateFlow<Boolean> = _valrazoTerms.asStateFlow()

    private val _privacyTerms = MutableStateFlow(false)
    val privacyTerms: StateFlow<Boolean> = _privacyTerms.asStateFlow()

    private val _privacyMarketing = MutableStateFlow(false)
    val privacyMarketing: StateFlow<Boolean> = _privacyMarketing.asStateFlow()

    private val _freeBenefit = MutableStateFlow(false)
    val freeBenefit: StateFlow<Boolean> = _freeBenefit.asStateFlow()

    /** True when all four are agreed. */
    val allAgreed: Flow<Boolean> =
        combine(_valrazoTerms, _privacyTerms, _privacyMarketing, _freeBenefit) { valrazo, privacy, marketing, benefit ->
            valrazo && privacy && marketing && benefit
        }

    /** True when both required terms are agreed. */
    val canProceed: Flow<Boolean> =
        combine(_valrazoTerms, _privacyTerms) { valrazo, privacy -> valrazo && privacy }

    private val _sideEffects = MutableSharedFlow<SideEffect>()
    val sideEffects: SharedFlow<SideEffect> = _sideEffects.asSharedFlow()

    private val _termsDetailEvent = MutableLiveData<OneShot<Terms>>()
    val termsDetailEvent: LiveData<OneShot<Terms>> = _termsDetailEvent

    override fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is ViewIntent.ToggleAllAgree -> {
                _valrazoTerms.value = intent.isChecked
                _privacyTerms.value = intent.isChecked
                _privacyMarketing.value = intent.isChecked
                _freeBenefit.value = intent.isChecked
            }
            is ViewIntent.ToggleValrazoTerms -> _valrazoTerms.value = intent.isChecked
            is ViewIntent.TogglePrivacyTerms -> _privacyTerms.value = intent.isChecked
            is ViewIntent.TogglePrivacyMarketingTerms -> _privacyMarketing.value = intent.isChecked
            is ViewIntent.ToggleFreeBenefitTerms -> _freeBenefit.value = intent.isChecked
            ViewIntent.StartValrazoTermsPage -> _termsDetailEvent.value = OneShot(Terms.VALRAZO)
            ViewIntent.StartPrivacyTermsPage -> _termsDetailEvent.value = OneShot(Terms.PRIVACY)
            ViewIntent.StartPrivacyMarketingTermsPage -> _termsDetailEvent.value = OneShot(Terms.PRIVACY_MARKETING)
            ViewIntent.StartFreeBenefitTermsPage -> _termsDetailEvent.value = OneShot(Terms.FREE_BENEFIT)
            // Only with both required terms agreed; the button is disabled otherwise.
            ViewIntent.ClickCta -> if (_valrazoTerms.value && _privacyTerms.value) {
                viewModelScope.launch { _sideEffects.emit(SideEffect.ClickCta) }
            }
        }
    }

    /** Carries the two optional consents into the sign-up form. */
    fun copySignUpData(data: SignUpData): SignUpData =
        data.copy(
            isMarketingInfoAgreed = _privacyMarketing.value,
            isEventBenefitAgreed = _freeBenefit.value,
        )
}
