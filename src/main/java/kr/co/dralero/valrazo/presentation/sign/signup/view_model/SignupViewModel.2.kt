/*
 * Runs the signup flow: signUp merges the form data with the stored register type and registration
 * key, submits the request, saves the resulting session, reads the user preference, and posts a
 * completion event or an error. setRegisterInfo has to run before signUp for its values to reach
 * the request; otherwise email with no key is used. Results reach the view as one-shot LiveData
 * events, while the privacy sheet request travels through a SharedFlow.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile2.SubmitRequestUseCase
import app.scheduling.observeOnMainThread
import app.user2.UserProfile
import auth.RegisterType
import base.LoadingViewModel
import base.OneShot
import app.status.SignUpRequestEntity
import model.SignUpData as SignUpState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveUserUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithHandlers
import kr.co.dralero.valrazo.presentation.signup.model.SignupUser
import logging.Logger

@HiltViewModel
class SignupViewModel @Inject constructor(
    private val postSignUpUseCase: SubmitRequestUseCase,
    private val replaceUserUseCase: SaveUserUseCase,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
) : LoadingViewModel() {

    /**
     * Blocks duplicate submissions: a signUp call made while a request is in flight returns at
     * once and does nothing.
     */
    private var submitting = false
    private var registrationKey: String? = null
    private var registerType: RegisterType = RegisterType.EMAIL

    private val _event = MutableLiveData<OneShot<SignUpEvent>>()
    val event: LiveData<OneShot<SignUpEvent>> = _event

    /**
     * No replay is configured, so an emission made while nothing is collecting is not delivered
     * later.
     */
    private val _privacyEvent = MutableSharedFlow<ShowPrivacyBottomSheetEvent>()
    val privacyEvent: SharedFlow<ShowPrivacyBottomSheetEvent> = _privacyEvent

    private val _error = MutableLiveData<OneShot<Throwable>>()
    val error3: LiveData<OneShot<Throwable>> = _error

    /**
     * True for the default type and whenever setRegisterInfo last set EMAIL.
     */
    fun isEmailRegister() = registerType == RegisterType.EMAIL

    fun signUp(data: SignUpState) {
        if (submitting) {
            return
        }
        submitting = true
        // Deferring reads registerType and registrationKey at subscription time, and any exception
        // thrown while building the request goes to onError.
        Single.defer { createSignUpRequest(data) }
            .flatMap(postSignUpUseCase::submit)
            .flatMap {
                // Email and register type come from the request entity carried in the submit
                // result, not from the form data.
                val user = SignupUser.fromEntity(
                    entity = it,
                    email = it.requestEntity.email,
                    registerType = it.requestEntity.registerType
                )
                replaceAndFetchUser(user)
            }
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                // Runs on success, error or disposal, so loading is always hidden and a new
                // request is allowed again.
                submitting = false
                hideLoading()
            }
            .observeOnMainThread()
            .subscribeWithHandlers(
                onSuccess = { (user, userPref) ->
                    _event.postValue(
                        OneShot(
                            SignUpEvent.CompleteSignUp(
                                user = userPref!!,
                                email = user.getEmail(),
                                registerType = user.getRegisterType(),
                            )
                        )
                    )
                },
                onError = {
                    Logger.logError(it)
                    _error.value = OneShot(it)
                }
            )
            .addTo(disposables)
    }

    fun setRegisterInfo(registerType: RegisterType, registrationKey: String?) {
        this.registerType = registerType
        this.registrationKey = registrationKey
    }

    fun emitShowPrivacyBottomSheet() {
        viewModelScope.launch {
            _privacyEvent.emit(ShowPrivacyBottomSheetEvent())
        }
    }

    /**
     * Saves the session built from the signup user, then wraps the current value of
     * observeUserPreference in a Single and pairs it with the user, so the success handler
     * receives both.
     */
    private fun replaceAndFetchUser(user: SignupUser): Single<Pair<SignupUser, UserProfile?>> {
        return (replaceUserUseCase.saveUser(user.toSessionInfo()) as Single<*>)
            .flatMap { Single.just(getUserUseCase.observeUserPreference()) }
            .map { userOrNull -> userOrNull }
            .map { user to it }
    }

    /**
     * Converts the stored register type to its entity form and copies it, along with the stored
     * registration key, into the form data before building the request.
     */
    private fun createSignUpRequest(data: SignUpState): Single<SignUpRequestEntity> {
        return registerType.toEntity()
            .let {
                Single.just(data.copy(registrationKey = registrationKey, registerType = it).toRequest())
            }
    }

    /**
     * Posts an AuthSignUp event on the event LiveData rather than emitting on privacyEvent.
     */
    fun showPrivacyBottomSheet() {
        _event.value = OneShot(SignUpEvent.AuthSignUp)
    }

    /**
     * The timestamp default makes each new event unequal to the previous one, so consumers that
     * compare events by equality still see repeats.
     */
    data class ShowPrivacyBottomSheetEvent(val key: Long = System.currentTimeMillis())
}
