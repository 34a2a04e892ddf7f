/*
 * Runs a sign-up onboarding screen that loads the user's nickname, birth year and five profile
 * option groups, lets the view answer a has-baby question, and submits the chosen options. Intents
 * from the view reach handleIntent, which either starts a coroutine or calls loadUserOptions or
 * submitUserOption. _state starts as IdleState, and has-baby changes and submission only take
 * effect after loadUserOptions has replaced it with an OptionsState. Results that happen once,
 * such as closing, finishing, errors and log requests, go out through _effects rather than the
 * state.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.profile2.ProfileInfoUseCase
import app.scheduling.observeOnMainThread
import app.user.RequestPatchMyInfoEntity
import app.user.UserEntity
import base.BaseViewModel
import javax.inject.Inject
import logging.Logger2
import option.OptionGroup
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.ViewEvent
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kr.co.dralero.valrazo.domain.user.usecase.FetchUserIdUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UpdateUserOnboardingUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UpdateUserUseCase
import kr.co.dralero.valrazo.presentation.retrofit.handleError

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val signUpProfileUseCase: ProfileInfoUseCase,
    private val getUserMyInfoUserCase: FetchUserIdUseCase,
    private val patchUserMyInfoUserCase: UpdateUserUseCase,
    private val updateCurrentUserUseCase: UpdateUserOnboardingUseCase,
) : BaseViewModel<SignUpViewModel.SignUpIntent>() {

    companion object {}

    sealed class SignUpIntent: UiIntent {
        data object CloseIntent : SignUpIntent() {
            override fun toString() = "Close"
        }

        data object SkippedIntent: SignUpIntent() {
            override fun toString() = "Skipped"
        }

        data object SubmitUserOptionIntent : SignUpIntent() {
            override fun toString() = "SubmitUserOption"
        }

        data object FetchUserOptionDataIntent : SignUpIntent() {
            override fun toString() = "FetchUserOptionData"
        }

        /**
         * A null hasBaby means the question is unanswered, and hasAnySelection counts any non-null
         * value, false included, as a selection.
         */
        data class ChangeHasBabyIntent(val hasBaby: Boolean?) : SignUpIntent() {
            override fun toString() = "ChangeHasBaby(hasBaby=$hasBaby)"
        }
    }

    sealed class SignUpState: UiState {
        data object IdleState : SignUpState() {
            override fun toString() = "IDLE"
        }

        data class OptionsState(
            val name: String,
            val visibleHasBaby: Boolean,
            val hasBaby: Boolean?,
            val skinType: OptionGroup,
            val personalColor: OptionGroup,
            val skinConcerned: OptionGroup,
            val scalpConcerned: OptionGroup,
            val healthConcerned: OptionGroup,
        ) : SignUpState() {
            /**
             * The property is built in the class body, so each copy() builds it again from the new
             * values. It always holds the five groups in the same fixed order.
             */
            private val allOptions = listOf(
                skinType,
                personalColor,
                skinConcerned,
                scalpConcerned,
                healthConcerned
            )

            fun hasAnySelection(): Boolean {
                return hasBaby != null || allOptions.any { it.selectedOptions().isNotEmpty() }
            }

            /**
             * Flattens the selected options of every group into one list, in allOptions order.
             * submitUserOption sends this list as profileOptionIds.
             */
            fun collectSelections() = allOptions.flatMap { it.selectedOptions() }

            /**
             * Returns one entry per group, so the list always has five elements in allOptions
             * order.
             */
            fun collectIds() = allOptions.map { it.ids() }

            override fun toString() =
                "Options(name=$name, visibleHasBaby=$visibleHasBaby, hasBaby=$hasBaby, skinType=$skinType" +
                    ", personalColor=$personalColor, skinConcerned=$skinConcerned, scalpConcerned=$scalpConcerned" +
                    ", healthConcerned=$healthConcerned)"
        }
    }

    sealed class SignUpEffect : ViewEvent {
        data object CloseEffect : SignUpEffect() {
            override fun toString() = "Close"
        }

        data object FinishEffect : SignUpEffect() {
            override fun toString() = "Finish"
        }

        data object SendSkippedLogEffect : SignUpEffect() {
            override fun toString() = "SendSkippedLog"
        }

        data object SendSubmitLogEffect : SignUpEffect() {
            override fun toString() = "SendSubmitLog"
        }

        data object ErrorEffect : SignUpEffect() {
            override fun toString() = "Error"
        }
    }

    private val _state: MutableStateFlow<SignUpState> = MutableStateFlow(SignUpState.IdleState)

    /**
     * The state to be exposed to the `View`.
     */
    val stateFlow: StateFlow<SignUpState> = _state.asStateFlow()

    /**
     * With no replay and no buffer, emit waits for active collectors and drops the effect if no
     * view is collecting at that moment.
     */
    private val _effects: MutableSharedFlow<SignUpEffect> = MutableSharedFlow()

    /**
     * The event to be exposed to the `View`.
     */
    val effectFlow: SharedFlow<SignUpEffect> = _effects.asSharedFlow()

    /***
     *  유저 옵션값 초기화
     */
    fun loadUserOptions() {
        // The handler is not a suspend function, so the ErrorEffect has to be emitted from a new
        // coroutine started inside the handleError callback.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            hideLoading()
            Logger2.e(exception)
            handleError(exception) {
                viewModelScope.launch {
                    _effects.emit(SignUpEffect.ErrorEffect)
                }
            }
        }
        viewModelScope.launch(exceptionHandler) {
            showLoading()
            // Both requests run at the same time. If either one fails, the exception cancels this
            // launch and reaches exceptionHandler, so the state stays as it was.
            val userInfoDeferred = async { getUserMyInfoUserCase.fetchUserId().first() }
            val profileDeferred =
                async { signUpProfileUseCase.getProfileInfo().observeOnMainThread().await() }

            val userInfo = userInfoDeferred.await()
            val profile = profileDeferred.await()

            // A null birthYear gives an age of 0, which hides the has-baby question. A birth year
            // 30 years before the current year gives 30, which shows it.
            val userAge = userInfo.birthYear.calculateAge()
            // visibleHasBaby is true only for ages 19 to 100 inclusive. hasBaby always starts
            // unanswered, even if the user answered before a reload.
            _state.value = SignUpState.OptionsState(
                name = userInfo.nickName,
                visibleHasBaby = userAge in 19..100,
                hasBaby = null,
                skinType = OptionGroup(profile.skinType),
                personalColor = OptionGroup(profile.personalColor),
                skinConcerned = OptionGroup(profile.skinConcerned),
                scalpConcerned = OptionGroup(profile.scalpConcerned),
                healthConcerned = OptionGroup(profile.healthConcerned),
            )

            // This runs only on success. On failure the exception handler hides the loading
            // indicator instead.
            hideLoading()
        }
    }

    /***
     *  유저 옵션값 제출
     */
    fun submitUserOption() {
        viewModelScope.launch {
            try {
                // The submit log effect is emitted before the state is checked, so it also goes
                // out when the state is still IdleState and nothing is submitted.
                _effects.emit(SignUpEffect.SendSubmitLogEffect)
                when (val state = _state.value) {
                    is SignUpState.OptionsState -> {
                        // Kotlin evaluates arguments first, so updateUser runs with hasBaby and
                        // the flattened selections before createFrom and updateUserOnboarding. The
                        // profile groups passed to createFrom come from the loaded state, not from
                        // updateUser.
                        val response = state.run {
                            updateCurrentUserUseCase.updateUserOnboarding(
                                UserEntity.createFrom(
                                    profileInfo = listOf(skinType, personalColor, skinConcerned, scalpConcerned, healthConcerned)
                                        .map { it.optionGroup },
                                    myInfo = patchUserMyInfoUserCase.updateUser(
                                        userEntity = RequestPatchMyInfoEntity(
                                            hasBaby = hasBaby,
                                            profileOptionIds = collectSelections()
                                        )
                                    )
                                )
                            )
                        }
                        // Suspends until the onboarding update completes. A failure there, or in
                        // any earlier call, is logged by the catch block and not shown to the
                        // user.
                        response.await()
                    }
                    else -> Unit
                }
            }catch (e: Exception) {
                Logger2.e(e)
            } finally {
                // FinishEffect is emitted on success, on a caught failure, and when there was
                // nothing to submit, so the screen finishes in every one of these cases.
                _effects.emit(SignUpEffect.FinishEffect)
            }
        }
    }

    /***
     * Intent Handler
     */
    override fun handleIntent(intent: SignUpIntent) {
        when (intent) {
            is SignUpIntent.FetchUserOptionDataIntent -> loadUserOptions()
            is SignUpIntent.CloseIntent -> {
                viewModelScope.launch {
                    _effects.emit(SignUpEffect.CloseEffect)
                }
            }
            is SignUpIntent.ChangeHasBabyIntent -> viewModelScope.launch {
                when (val state = _state.value) {
                    // The copy is always built from the state read before the update.
                    is SignUpState.OptionsState -> _state.update {
                        // visibleHasBaby is forced to true once an answer is given, even if the
                        // age check had hidden the question.
                        state.copy(visibleHasBaby = true, hasBaby = intent.hasBaby)
                    }
                    else -> Unit
                }
            }
            is SignUpIntent.SubmitUserOptionIntent -> submitUserOption()
            is SignUpIntent.SkippedIntent -> {
                // Both effects are emitted in one coroutine, so the skip log is always delivered
                // before FinishEffect.
                viewModelScope.launch {
                    _effects.emit(SignUpEffect.SendSkippedLogEffect)
                    _effects.emit(SignUpEffect.FinishEffect)
                }
            }
        }
    }

    private fun Int?.calculateAge(): Int {
        // Subtracts only the years and ignores whether the birthday has passed yet this year. The
        // result can therefore be one year more than the true age.
        return if (this != null) Calendar.getInstance().get(Calendar.YEAR) - this else 0
    }
}
