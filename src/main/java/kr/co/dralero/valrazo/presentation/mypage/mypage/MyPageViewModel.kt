/*
 * Drives the my-page profile screen: it loads the local user together with its settings into a
 * UserProfile, checks nicknames, submits profile edits, changes the password, loads a guide list
 * and tracks whether the user still owes a marketing-consent answer. Outputs reach the UI through
 * LiveData (profile, one-shot messages, submit requests, dialog list) and through SharedFlows
 * (password results, skip signal, requests still lacking target-service info). Rx work is added to
 * the inherited disposables, and coroutine work runs in viewModelScope. loadProfile must finish
 * before handleCurrentResult or submitProfileUpdate do anything, because both return early while
 * profileState is null. updateMarketingSkipState sets the isLoading flag, which later decides how
 * a successful submitProfileUpdate is reported.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.syrorex.GetSyroRexGuideUseCase
import logging.Logger2
import app.signin.NicknameCheck
import app.profile.UserProfile
import app.res.StringRes
import app.scheduling.observeOnMainThread
import app.scheduling.subscribeOnIoThread
import app.user.ChangePasswordResult
import app.user.OptionalPolicyEntity
import app.user.RequestMyInfoEntity
import app.user.UserEntity
import base.LoadingViewModel
import base.OneShot
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.FetchUserInfoUseCase
import kr.co.dralero.valrazo.domain.mypage.FetchUserUseCase
import kr.co.dralero.valrazo.domain.mypage.SetUserFlagUseCase
import kr.co.dralero.valrazo.domain.mypage.UpdateUserSettingUseCase
import kr.co.dralero.valrazo.domain.mypage.UserSettingsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ChangePasswordUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetLocalUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.PutUserOptionalPolicyUseCase
import kr.co.dralero.valrazo.domain.user.usecase.RefreshUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UpdateUserOnboardingUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UserRequestUseCase
import io.reactivex.rxkotlin.addTo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Use cases and the repository come from Hilt; ioDispatcher is only used to move the
 * target-service skip lookup off the main thread.
 */
@HiltViewModel
class MyPageViewModel @Inject constructor(
    private val getMyInfoUseCase: GetLocalUserUseCase,
    private val getProfileInfoUseCase: UserSettingsUseCase,
    private val userRepository: UserRepositoryImpl,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val fetchSkinToneGuideUseCase: GetSyroRexGuideUseCase,
    private val putMyInfoUseCase: UserRequestUseCase,
    private val updateCurrentUserUseCase: UpdateUserOnboardingUseCase,
    private val getSkipTargetServiceUseCase: FetchUserInfoUseCase,
    private val postSkipTargetServiceUseCase: SetUserFlagUseCase,
    private val getAllPushSubscriptionUseCase: RefreshUserUseCase,
    private val getSkipMarketingInfoAgreementUseCase: FetchUserUseCase,
    private val postSkipMarketingInfoAgreementUseCase: UpdateUserSettingUseCase,
    private val putEventBenefitAgreedPolicyUseCase: PutUserOptionalPolicyUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : LoadingViewModel() {

    /**
     * Holds the profile built by loadProfile; handleCurrentResult and submitProfileUpdate read it
     * and do nothing while it is empty.
     */
    private val profileState: MutableLiveData<UserProfile> = MutableLiveData()
    /**
     * Carries string resource ids wrapped in OneShot so each message is handled once.
     */
    private val messageEvents: MutableLiveData<OneShot<Int>> = MutableLiveData()
    private val resultEvents = MutableLiveData<OneShot<RequestMyInfoEntity>>()
    private val dialogEvents: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Blocks a second nickname check while one is running; it is cleared on validation failure or
     * in doFinally.
     */
    private val isRequestInFlight: AtomicBoolean = AtomicBoolean(false)

    /**
     * No replay is configured, so results emitted while nothing collects are lost.
     */
    private val passwordResultFlow = MutableSharedFlow<PasswordChangeResult>()

    private val profileRequestFlow = MutableSharedFlow<RequestMyInfoEntity>()

    /**
     * Despite its name, true means the user has neither agreed to marketing info nor skipped that
     * step; only updateMarketingSkipState sets it true, and the skip and agree methods clear it.
     */
    private var isLoading = false

    val profileStateView
        get() = profileState as LiveData<UserProfile>

    val messageEventsView: LiveData<OneShot<Int>>
        get() = messageEvents

    val resultEventsView
        get() = resultEvents as LiveData<OneShot<RequestMyInfoEntity>>

    val dialogEventsView
        get() = dialogEvents as LiveData<List<Any>>

    private val skipFlow = MutableSharedFlow<Boolean>()

    val skipFlowView = skipFlow.asSharedFlow()

    val profileRequestFlowView = profileRequestFlow.asSharedFlow()

    val passwordResultFlowView
        get() = passwordResultFlow as SharedFlow<PasswordChangeResult>

    fun notifyModifyComplete() {
        messageEvents.value = OneShot(StringRes.complete_modify)
    }

    fun notifyMessage(res: Int) {
        messageEvents.value = OneShot(res)
    }

    /**
     * Maps the use case's result onto the local PasswordChangeResult; a thrown error is logged and
     * reported through setError, and nothing is emitted.
     */
    fun changePassword(currentPassword: String, newPassword: String) {
        viewModelScope.launch {
            changePasswordUseCase.changePassword(currentPassword, newPassword)
                .catch {
                    Logger2.logThrowable(it)
                    setError()
                }.collect { result ->
                    when (result) {
                        ChangePasswordResult.Success -> passwordResultFlow.emit(
                            PasswordChangeResult.Success
                        )
                        is ChangePasswordResult.Error -> passwordResultFlow.emit(
                            PasswordChangeResult.Error
                        )
                        ChangePasswordResult.InvalidCurrentPassword -> passwordResultFlow.emit(
                            PasswordChangeResult.InvalidCurrentPasswordError
                        )
                    }
                }
        }
    }

    fun loadProfile() {
        val getMyInfo = getMyInfoUseCase.getLocalUser()
        val getProfileInfo = getProfileInfoUseCase.getSettings()
        // zip waits for both Singles and builds one UserProfile; if either fails, the error branch
        // runs and profileState keeps its old value.
        val disposable = Single.zip(getMyInfo, getProfileInfo, BiFunction {
                myInfoEntity, profileInfoEntity -> UserProfile(myInfoEntity, profileInfoEntity)
        }).observeOnMainThread()
            .subscribe(
                { profile: UserProfile -> profileState.value = profile },
                {
                    Logger2.logThrowable(it)
                    setError(LoadingViewModel.NoErrorInfo())
                }
            )
        // Adding to disposables ties the subscription's lifetime to this ViewModel.
        disposable.addTo(disposables)
    }

    /**
     * Only checks the nickname: local validation first, then the server check, with the outcome
     * shown on the passed UserProfile rather than in this ViewModel.
     */
    fun updateUserProfile(userProfile: UserProfile) {
        if (isRequestInFlight.get()) {
            return
        }
        isRequestInFlight.set(true)
        // A failed local check is written back to the profile and no request is made.
        val verifyResult = userProfile.validateNickname(userProfile.nicknameFlow.value)
        if (verifyResult is UserProfile.VerifyResult.Fail) {
            userProfile.setVerifyResult(verifyResult)
            isRequestInFlight.set(false)
        } else if (verifyResult == UserProfile.VerifyResult.VerifySuccess) {
            val disposable = userRepository.changeNickname(userProfile.nicknameFlow.value)
                .map { checkNotNull(it.data) }
                .observeOnMainThread()
                .doFinally { isRequestInFlight.set(false) }
                .subscribe(
                    { result: NicknameCheck ->
                        userProfile.showVerifyDescription(
                            result.available,
                            result.description
                        )
                    },
                    {
                        Logger2.logThrowable(it)
                        setError(LoadingViewModel.NoErrorInfo())
                    }
                )
            disposable.addTo(disposables)
        }
    }

    /**
     * Asks the profile to build a request, which has three outcomes: a ready request goes to
     * resultEvents, a request missing target-service info waits on the skip lookup, and a failure
     * shows its description id.
     */
    fun handleCurrentResult() {
        val profile = profileState.value ?: return
        val result = profile.submitProfile()
        if (result is UserProfile.SubmitResult.Success) {
            resultEvents.value = OneShot(result.request)
        } else if (result is UserProfile.SubmitResult.MissingTargetServiceInfo) {
            // 사용자가 관심 시술 서비스를 건너뛰었으면 바로 회원정보 수정 요청
            viewModelScope.launch {
                // The stored flag is read on ioDispatcher; when it is true the request is sent at
                // once, otherwise it is handed to collectors of profileRequestFlowView.
                val isSkip = withContext(ioDispatcher) {
                    getSkipTargetServiceUseCase.fetchUserInfo()
                }
                if (isSkip) {
                    submitProfileUpdate(result.request)
                } else {
                    profileRequestFlow.emit(result.request)
                }
            }
        } else if (result is UserProfile.SubmitResult.Fail) {
            notifyMessage(result.description)
        }
    }

    /**
     * First sends the request, then feeds the returned entity together with the loaded profileInfo
     * into UserEntity.createFrom and updates the current user. On success the screen either gets a
     * skip signal (isLoading true) or the completion message.
     */
    fun submitProfileUpdate(request: RequestMyInfoEntity) {
        val profile = profileState.value ?: return
        val disposable = putMyInfoUseCase.requestUser(request)
            .flatMap { requestParamEntity ->
                updateCurrentUserUseCase.updateUserOnboarding(
                    UserEntity.createFrom(profile.profileInfo, requestParamEntity)
                )
            }
            .observeOnMainThread()
            .subscribe(
                { _ ->
                    if (isLoading) {
                        // The emit suspends, so it needs a coroutine even though this callback
                        // already runs on the main thread.
                        viewModelScope.launch {
                            skipFlow.emit(true)
                        }
                    } else {
                        notifyModifyComplete()
                    }
                },
                {
                    Logger2.logThrowable(it)
                    setError(LoadingViewModel.NoErrorInfo())
                }
            )
        disposable.addTo(disposables)
    }

    /**
     * Fetches guides on the IO thread and posts the whole list to dialogEvents.
     */
    fun loadSkinToneGuide() {
        val disposable = fetchSkinToneGuideUseCase.invoke()
            .subscribeOnIoThread()
            .observeOnMainThread()
            .subscribe(
                { guides -> dialogEvents.postValue(guides) },
                {
                    Logger2.logThrowable(it)
                    setError(LoadingViewModel.NoErrorInfo())
                }
            )
        disposable.addTo(disposables)
    }

    // 마케팅 수신 동의 설정을 보내야 하는 사용자인지 검사
    fun updateMarketingSkipState() {
        // Both lookups run in parallel, and each one turns its own failure into a default: an
        // empty policy list or false.
        viewModelScope.launch {
            val pushAllPolicy = async {
                try {
                    getAllPushSubscriptionUseCase.refreshUser()
                } catch (throwable: Throwable) {
                    listOf<OptionalPolicyEntity>()
                }
            }
            val flhPush = async {
                try {
                    getSkipMarketingInfoAgreementUseCase.fetchUser()
                } catch (throwable: Throwable) {
                    false
                }
            }

            try {
                val flowRequest = pushAllPolicy.await()
                val flhRequest = flhPush.await()

                // Example: there is no policy with isMarketingInfoAgreed and the skip flag is
                // false, so null falls back to false and isLoading becomes true. With an agreed
                // matching policy, or a skip flag of true, it becomes false.
                val marketingPolicy = flowRequest.firstOrNull { it.isMarketingInfoAgreed }
                isLoading = !(marketingPolicy?.isAgreed ?: false) && !flhRequest
            } catch (ex: Throwable) {
                // Since both async blocks catch their own errors, this catch only sees failures
                // raised outside them.
                Logger2.e(ex)
            }
        }
    }

    // 마케팅 수신 동의를 건너뛸 시에 동의 설정 보냄
    fun skipPushSubscriptionSetting() {
        viewModelScope.launch {
            try {
                // isLoading is cleared only after the skip setting is saved; on failure it stays
                // true.
                postSkipMarketingInfoAgreementUseCase.updateUserSetting(true)
                isLoading = false
            } catch (ex: Throwable) {
                Logger2.e(ex)
            }
        }
    }

    // 관심 시술 서비스 건너뛸 시에 true 보냄
    fun skipTargetService() {
        viewModelScope.launch {
            // Stores the flag that handleCurrentResult later reads through fetchUserInfo.
            postSkipTargetServiceUseCase.setUserFlag(true)
        }
    }

    fun agreeEventBenefit() {
        viewModelScope.launch {
            try {
                // A failed save is only logged, and the flag is still cleared and the completion
                // message shown after it.
                putEventBenefitAgreedPolicyUseCase.saveEventBenefitAgreement(true)
            } catch (ex: Throwable) {
                Logger2.e(ex)
            }

            isLoading = false
            notifyModifyComplete()
        }
    }

    /**
     * UI-facing password outcomes emitted on passwordResultFlow, one for each case of
     * ChangePasswordResult.
     */
    sealed class PasswordChangeResult {
        data object Success : PasswordChangeResult()
        data object Error : PasswordChangeResult()
        data object InvalidCurrentPasswordError : PasswordChangeResult()
    }
}
