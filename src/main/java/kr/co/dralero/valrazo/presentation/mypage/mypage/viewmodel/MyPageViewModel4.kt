/*
 * Backs a settings screen. It publishes the menu rows, the deactivation reasons, the event-benefit
 * agreement state, snackbar state and the result of leaving. Coroutine work runs in
 * viewModelScope. The Single-based calls go through subscribe and are added to disposables. The
 * one piece of shared state is menuItemsLiveData, which checkAppVersion changes through
 * markFirstMenuItemAgreed. eventBenefitFlow holds a placeholder until loadEventBenefitAgreement
 * succeeds.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.UiState
import app.faq.ReasonEntity
import app.profile.SettingsItem
import app.profile.UserOptionalPolicy
import app.profile.toUserOptionalPolicy
import app.scheduling.observeOnMainThread
import auth.RegisterType
import base.LoadingViewModel
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.GetLocalUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserByIdUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveEventBenefitPopUpDisplayUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveUserTokenUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SetUserOptionalFlagUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import app.support.flows.SupportFlowA as GetDeactivationReasonUseCase
import app.product.model.UpdateAvailability
import app.user.MyInfoEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class MyPageViewModel4 @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    @Named("partnerSuggestionUrl") private val partnerSuggestionUrl: String,
    private val userUseCase: ObserveUserPreferenceUseCase,
    private val checkAppVersionUseCase: GetUserByIdUseCase,
    private val getMyInfoUseCase: GetLocalUserUseCase,
    private val getDeactivationReasonUseCase: GetDeactivationReasonUseCase,
    private val getUserOptionalPolicy: SaveUserTokenUseCase,
    private val putUserOptionalPolicy: SetUserOptionalFlagUseCase,
    private val updateRejectAdPushUpdateDayUseCase: SaveEventBenefitPopUpDisplayUseCase,
    @ApplicationContext context: Context,
) : LoadingViewModel() {

    /**
     * Set only in deactivateAccount's success path. It pairs the withdraw flag with the register
     * type read from the local user.
     */
    private val leaveResultLiveData = MutableLiveData<Pair<Boolean, RegisterType?>>()
    val leaveResult: LiveData<Pair<Boolean, RegisterType?>> get() = leaveResultLiveData
    private val deactivationReasonsLiveData = MutableLiveData<List<ReasonEntity>>()
    val deactivationReasons: LiveData<List<ReasonEntity>> get() = deactivationReasonsLiveData
    /**
     * Holds newVersionCode, and only when checkAppVersion reports an available update.
     */
    private val toastLiveData = MutableLiveData<Int>()
    val toast: LiveData<Int> get() = toastLiveData
    private val eventLiveData = MutableLiveData<String>()
    val eventLiveDataView: LiveData<String> = eventLiveData

    /**
     * A StateFlow skips a new value equal to the current one. The key timestamp makes a repeated
     * message a distinct state, so the same text can be shown twice.
     */
    data class SnackBar(
        val message: String = "",
        val key: Long = 0L,
    ) : UiState

    /**
     * A placeholder (id 0, not agreed) that collectors see until loadEventBenefitAgreement
     * replaces it.
     */
    private val _eventBenefitFlow =
        MutableStateFlow(
            value = UserOptionalPolicy(id = 0, optionalPolicyCode = "is_event_benefit_agreed", isAgreed = false),
        )
    val eventBenefitFlow = _eventBenefitFlow.asStateFlow()

    private val _snackBarFlow = MutableStateFlow(value = SnackBar())
    val snackBarFlow: StateFlow<SnackBar> = _snackBarFlow

    /**
     * VersionItem must stay at index 0, because markFirstMenuItemAgreed only checks the first row.
     */
    private val menuItemsLiveData = MutableLiveData(
        listOf(
            SettingsItem.VersionItem(),
            SettingsItem.AlarmItem,
            SettingsItem.TermsItem,
            SettingsItem.PartnerItem,
            SettingsItem.ByeByeItem,
            SettingsItem.LogoutItem,
        ) + if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // Debug builds only (a release build is not debuggable): the debug rows go last, below
            // the gradient that SettingsAdapter.findTargetPosition places at DebugInfoItem.
            listOf(SettingsItem.DebugInfoItem, SettingsItem.DeveloperToolsItem, SettingsItem.DesignSystemSimulatorItem)
        } else {
            emptyList()
        },
    )
    val menuItems: LiveData<List<SettingsItem>> get() = menuItemsLiveData

    fun observeEventBenefit() {
        viewModelScope.launch {
            // catch sits before collect, so only upstream errors are reported. After an error the
            // collection ends and the last list stays.
            getDeactivationReasonUseCase.getFlow().catch { throwable ->
                Logger.report(throwable)
            }.collect { reasons ->
                deactivationReasonsLiveData.value = reasons
            }
        }
    }

    fun loadEventBenefitAgreement() {
        viewModelScope.launch {
            // If the call fails, the error is logged, getOrNull gives null and the flow keeps its
            // previous value. On success the result is converted with the current time.
            runCatching {
                getUserOptionalPolicy.saveUserToken(optionalPolicyCode = "is_event_benefit_agreed")
            }.onFailure {
                Logger.error(throwable = it)
            }.getOrNull()?.toUserOptionalPolicy(System.currentTimeMillis())?.let { policy ->
                _eventBenefitFlow.update { current ->
                    current.copy(
                        id = policy.id,
                        optionalPolicyCode = policy.optionalPolicyCode,
                        isAgreed = policy.isAgreed,
                        isLoading = false,
                        timeStamp = policy.timeStamp,
                    )
                }
            }
        }
    }

    fun observeUserInfo() {
        // The partner-suggestion page address: a server setting, as the other web-page addresses.
        eventLiveData.value = partnerSuggestionUrl
    }

    fun checkAppVersion(androidAppId: Int) {
        // The subscription is added to disposables so it is tracked with this view model's other
        // subscriptions.
        disposables.add(
            subscribe(
                single = checkAppVersionUseCase.getUserById(androidAppId).observeOnMainThread(),
                onSuccess = {
                    if (it is UpdateAvailability.Available) {
                        toastLiveData.value = it.newVersionCode
                        markFirstMenuItemAgreed()
                    }
                    val noUpdate = it is UpdateAvailability.NotAvailable
                },
                onError = { Logger.record(it) },
            ),
        )
    }

    fun getUserId(): String? {
        // Returns null when observeUserPreference returns null. Otherwise it returns the sessionId
        // field.
        return userUseCase.observeUserPreference()?.sessionId
    }

    fun getUserEmail(): String? {
        // Reads the userId field of the same preference object. It is null when there is no
        // preference.
        return userUseCase.observeUserPreference()?.userId
    }

    fun markFirstMenuItemAgreed() {
        // Builds a new list and assigns it, so observers receive a new instance. If the current
        // value is null, the new value stays null.
        menuItemsLiveData.value = menuItemsLiveData.value?.toMutableList()?.also { newList ->
            val firstItem = newList[0]
            // Nothing changes if the first row is not a VersionItem.
            if (firstItem is SettingsItem.VersionItem) {
                newList[0] = firstItem.copy(hasUpdate = true)
            }
        }
    }

    fun updateRejectAdPushDay() {
        viewModelScope.launch {
            // No call is made when getUserEmail returns null.
            getUserEmail()?.let { email ->
                updateRejectAdPushUpdateDayUseCase.markEventBenefitPopUpDisplayed(
                    userId = email,
                )
            }
        }
    }

    fun showSnackBar(message: String) {
        // This is an optimistic update. It reads the value, builds the copy and retries if another
        // thread replaced the value in between. For example, two calls at once cannot drop either
        // message silently: the loser retries against the winner's state.
        do {
            val current = _snackBarFlow.value
            val newState = current.copy(message = message, key = System.currentTimeMillis())
        } while (!_snackBarFlow
                .compareAndSet(current, newState)
        )
    }

    fun deactivateAccount(reason: String) {
        // zipWith emits only when both the withdrawal and the local-user read succeed. Either
        // failure goes to onError instead.
        subscribe(
            single =
            userRepository.withdrawAccount(
                reason,
            ).zipWith(
                getMyInfoUseCase.getLocalUser(),
            ) { isLeaveSuccess: Boolean, userInfo: MyInfoEntity ->
                isLeaveSuccess to RegisterType.fromValue(userInfo.registerType)
            }.observeOnMainThread(),
            onSuccess = {
                leaveResultLiveData.value = it
            },
            onError = {
                setError(NoErrorInfo())
            },
        ).also {
            // The subscription is registered only after subscribe returns it, in the same way as
            // in checkAppVersion.
            disposables.add(it)
        }
    }

    fun updateOptionalPolicy(optionalPolicyCode: String, isAgreed: Boolean, callBack: ((Boolean) -> Unit)?) {
        viewModelScope.launch {
            // Loading is shown before the request and hidden after either branch has run its
            // callback.
            showLoading()
            runCatching {
                putUserOptionalPolicy.setOptionalFlag(flagName = optionalPolicyCode, isActive = isAgreed)
            }.onFailure {
                Logger.error(throwable = it)
                // On failure the callback gets false, and on success it gets true. A null callback
                // just skips notification.
                callBack?.invoke(false)
            }
                .onSuccess {
                    callBack?.invoke(true)
                }
            hideLoading()
        }
    }

    companion object
}
