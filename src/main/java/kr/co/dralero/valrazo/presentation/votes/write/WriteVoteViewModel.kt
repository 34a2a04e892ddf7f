/*
 * Drives a screen for writing a two-option vote. Text fields and an anonymous toggle send intents
 * into onIntent, which updates one StateFlow per field, and postable combines the three field
 * states to tell the UI whether submission is allowed. A submit intent first emits a creation
 * event, then runs submitVote. submitVote reads the current field values, calls the create-vote
 * use case and maps its VoteFailure result either back onto the field states or onto one-shot
 * events. Navigation and result signals go out through a single SharedFlow that the UI collects,
 * and showLoading and hideLoading bracket each submission.
 */
package kr.co.dralero.valrazo.presentation.votes.write

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.vote.model.QuestionEntity
import app.vote.model.VoteFailure
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger2
import usecase.PostCreateVoteUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.retrofit.handleApiError
import vote.VoteInputState

@HiltViewModel
class WriteVoteViewModel @Inject constructor(
    private val postCreateVoteUseCase: PostCreateVoteUseCase
) : BaseViewModel<WriteVoteViewModel.VoteIntent>() {

    /**
     * One-shot signals collected by the UI from eventFlow; the toString overrides give short names
     * for logging.
     */
    sealed class VoteEvent {
        /**
         * View Event
         */
        object BackPressedEvent : VoteEvent() {
            override fun toString() = "OnBackPressed"
        }

        object UseRulePressedEvent : VoteEvent() {
            override fun toString() = "OnUseRulePressed"
        }

        /**
         * Logic Event
         */

        object PostVoteCreateEvent : VoteEvent() {
            override fun toString(): String = "PostVoteCreateEvent"
        }

        object PostVoteWriteSuccessEvent : VoteEvent() {
            override fun toString(): String = "PostVoteWriteSuccess"
        }

        object ServerErrorEvent : VoteEvent() {
            override fun toString() = "EtcServerError"
        }

        data class CooldownErrorEvent(val message: String) : VoteEvent() {
            override fun toString(): String = "CooldownError(message=$message)"
        }
    }

    /**
     * Inputs the UI sends into onIntent; each subtype is handled by exactly one branch there.
     */
    sealed class VoteIntent : UiIntent {

        object BackPressedIntent : VoteIntent() {
            override fun toString(): String = "OnBackPressed"
        }

        object UseRulePressedIntent : VoteIntent() {
            override fun toString(): String = "OnUseRulePressed"
        }

        object PostVoteWriteIntent : VoteIntent() {
            override fun toString(): String = "PostVoteWrite"
        }

        data class TitleChangedIntent(
            val textField: TextFieldValue,
        ) : VoteIntent() {
            override fun toString(): String = "QuestionTitleChanged(textField=$textField)"
        }

        data class Option1ChangedIntent(
            val textField: TextFieldValue,
        ) : VoteIntent() {
            override fun toString(): String = "QuestionOption1Changed(textField=$textField)"
        }

        data class Option2ChangedIntent(
            val textField: TextFieldValue,
        ) : VoteIntent() {
            override fun toString(): String = "QuestionOption2Changed(textField=$textField)"
        }

        data class AnonymousChangedIntent(
            val anonymous: Boolean,
        ) : VoteIntent() {
            override fun toString(): String = "AnonymousChanged(isAnonymous=$anonymous)"
        }
    }

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is dropped.
     */
    private val _voteEvent = MutableSharedFlow<VoteEvent>()
    val eventFlow = _voteEvent.asSharedFlow()

    /**
     * The question is capped at 100 characters and each option at 30; the cap is carried inside
     * VoteInputState.
     */
    private val _question = MutableStateFlow(VoteInputState(maxLength = 100))

    val question: StateFlow<VoteInputState> = _question

    private val _option1 = MutableStateFlow(VoteInputState(maxLength = 30))

    val option1: StateFlow<VoteInputState> = _option1

    private val _option2 = MutableStateFlow(VoteInputState(maxLength = 30))
    val option2: StateFlow<VoteInputState> = _option2

    /**
     * Starts true, so a new vote counts as anonymous until the toggle sends false.
     */
    private val _anonymous = MutableStateFlow(true)
    val anonymous = _anonymous.asStateFlow()

    /**
     * True only when all three field states report isSubmittable; for example, a filled question
     * with one empty option gives false. WhileSubscribed with no timeout stops the combine as soon
     * as the last collector leaves, and the value reads false until the first combination is
     * computed.
     */
    val postable = combine(question, option1, option2) { questionState, option1State, option2State ->
        questionState.isSubmittable && option1State.isSubmittable && option2State.isSubmittable
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false
    )

    /**
     * Every branch does its emit or update inside a launched coroutine rather than in onIntent
     * itself, so the caller does not wait on a slow event collector.
     */
    override fun onIntent(intent: VoteIntent) {
        when (intent) {
            // The creation event is launched before the submission coroutine, so the UI can react
            // to the press while the request is still running.
            VoteIntent.PostVoteWriteIntent -> {
                emitPostVoteCreateEvent()
                submitVote()
            }

            VoteIntent.BackPressedIntent -> {
                viewModelScope.launch {
                    _voteEvent.emit(VoteEvent.BackPressedEvent)
                }
            }

            VoteIntent.UseRulePressedIntent -> {
                viewModelScope.launch {
                    _voteEvent.emit(VoteEvent.UseRulePressedEvent)
                }
            }

            is VoteIntent.TitleChangedIntent -> {
                viewModelScope.launch {
                    // update applies the change atomically against the latest state, so a
                    // keystroke is not lost against a concurrent error update from submitVote.
                    _question.update { it.updateText(intent.textField) }
                }
            }

            is VoteIntent.Option1ChangedIntent -> {
                viewModelScope.launch {
                    _option1.update { it.updateText(intent.textField) }
                }
            }

            is VoteIntent.Option2ChangedIntent -> {
                viewModelScope.launch {
                    _option2.update { it.updateText(intent.textField) }
                }
            }

            is VoteIntent.AnonymousChangedIntent -> {
                viewModelScope.launch {
                    _anonymous.value = intent.anonymous
                }
            }
        }
    }

    /**
     * handleApiError receives a block that emits ServerErrorEvent; which throwables reach that
     * block is decided inside handleApiError.
     */
    private fun handleError(throwable: Throwable) {
        throwable.handleApiError {
            viewModelScope.launch {
                _voteEvent.emit(VoteEvent.ServerErrorEvent)
            }
        }
    }

    private fun emitPostVoteCreateEvent() {
        viewModelScope.launch {
            _voteEvent.emit(VoteEvent.PostVoteCreateEvent)
        }
    }

    private fun submitVote() {
        viewModelScope.launch {
            showLoading()

            try {
                // Any exception from building the request or from the use case becomes
                // VoteFailure.ServerError here, so the when below always receives a result.
                val vote = runCatching {
                    val options = listOf(
                        _option1.value.textField.text,
                        _option2.value.textField.text
                    ).map { QuestionEntity.QuestionOption(it) }

                    postCreateVoteUseCase.execute(
                        QuestionEntity(
                            question = _question.value.textField.text,
                            options = options,
                            multipleChoice = _anonymous.value
                        )
                    )
                }.getOrElse { VoteFailure.ServerError }

                // Each outcome goes to one place only: validation problems go to the field states,
                // and every other outcome becomes an event.
                when (vote) {
                    is VoteFailure.ValidationError -> {
                        // The same message is written to all three fields, while isError is set
                        // per field from that field's own flag, so the UI must rely on isError to
                        // decide where the message shows.
                        _question.update {
                            it.copy(
                                isError = vote.hasQuestionError,
                                errorMessage = vote.message
                            )
                        }
                        _option1.update {
                            it.copy(
                                isError = vote.hasFirstOptionError,
                                errorMessage = vote.message
                            )
                        }
                        _option2.update {
                            it.copy(
                                isError = vote.hasSecondOptionError,
                                errorMessage = vote.message
                            )
                        }
                    }

                    VoteFailure.Success -> {
                        _voteEvent.emit(VoteEvent.PostVoteWriteSuccessEvent)
                    }

                    VoteFailure.ServerError -> {
                        _voteEvent.emit(VoteEvent.ServerErrorEvent)
                    }

                    is VoteFailure.CooldownError -> {
                        _voteEvent.emit(VoteEvent.CooldownErrorEvent(vote.message))
                    }
                }

            } catch (e: Throwable) {
                // Logs the throwable before handing it to handleError, which may turn it into a
                // ServerErrorEvent.
                Logger2.e(e)
                handleError(e)
            }

            // Placed after the try/catch so loading is hidden whether the result branch finished
            // or the catch block ran.
            hideLoading()
        }
    }

}
