/*
 * A view model for a daily vote screen that routes UI intents in onIntent to one of four actions:
 * fetching today's vote, posting a chosen option, finishing the progress display, or re-emitting
 * one-off impression and navigation events. readyState holds the vote shown, and uiState holds the
 * progress phase. After a successful post, the ended vote waits in result until a ProgressEnd
 * intent runs finishProgress, which polls until that result exists and then publishes it.
 * NotFoundError, ServerError and thrown failures reset progress to finished and clear result.
 */
package kr.co.dralero.valrazo.presentation.votes.home

import app.bridge.UiIntent
import app.vote.model.VoteResult
import androidx.lifecycle.viewModelScope
import logging.Logger2
import usecase.GetTodayVoteUseCase
import usecase.PostVoteUseCase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import base.BaseViewModel
import vote.VoteProgressState
import vote.VoteState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class VotesHomeViewModel @Inject constructor(
    private val getTodayVoteUseCase: GetTodayVoteUseCase,
    private val postVoteUseCase: PostVoteUseCase,
    @Named("votesEnabled") val isEnabled: Boolean
) : BaseViewModel<VotesHomeViewModel.VoteIntent>() {

    /**
     * Holds the ended vote from a successful post until finishProgress moves it into readyState;
     * it is cleared on publish or on reset.
     */
    private var result: VoteState.VoteEndedState? = null

    private val readyStateFlow: MutableStateFlow<VoteState> =
        MutableStateFlow(VoteState.NothingState)
    private val uiStateFlow: MutableStateFlow<VoteProgressState> =
        MutableStateFlow(VoteProgressState.ProgressFinished)
    /**
     * Has no replay or buffer: an event emitted while nothing collects is dropped, and with
     * collectors, emit suspends until each has received it.
     */
    private val events: MutableSharedFlow<VoteUiEvent> = MutableSharedFlow()

    val readyState: StateFlow<VoteState> = readyStateFlow.asStateFlow()
    val uiState: StateFlow<VoteProgressState> = uiStateFlow.asStateFlow()
    val eventFlow: SharedFlow<VoteUiEvent> = events.asSharedFlow()

    override fun onIntent(intent: VoteIntent) {
        when (intent) {
            VoteIntent.FetchTodayVotes -> fetchTodayVotes()
            is VoteIntent.PostVote -> submitVote(intent.readyState, intent.selectedOption)
            VoteIntent.ProgressEnd -> finishProgress()
            is VoteIntent.OnImpression -> viewModelScope.launch {
                events.emit(VoteUiEvent.OnImpression(intent.voteId))
            }
            VoteIntent.MoveToVoteDetail -> viewModelScope.launch {
                events.emit(VoteUiEvent.MoveToVoteDetail)
            }
            is VoteIntent.OnReadyClick -> viewModelScope.launch {
                events.emit(VoteUiEvent.OnReadyClick(intent.voteId, intent.optionName))
            }
        }
    }

    fun fetchTodayVotes() {
        viewModelScope.launch {
            try {
                resetUiState()
                // When votes are disabled, the use case is never called and NothingState is shown.
                readyStateFlow.value = if (isEnabled) {
                    VoteState.toState(getTodayVoteUseCase(), false)
                } else {
                    VoteState.NothingState
                }
            } catch (e: Throwable) {
                // Any failure from the use case or mapping leaves the screen showing NothingState.
                readyStateFlow.value = VoteState.NothingState
            }
        }
    }

    private fun submitVote(
        readyState: VoteState.VoteReadyState,
        selectedOption: VoteState.VoteReadyState.Option
    ) {
        viewModelScope.launch {
            try {
                // The progress display is built from the ready vote's options and reward before
                // the network call starts.
                uiStateFlow.value = VoteProgressState.ProgressRunningWithOptions(readyState.options, readyState.rewardPoint)
                postVoteUseCase(
                    voteId = readyState.voteId,
                    optionId = selectedOption.id
                ).also {
                    when (it) {
                        VoteResult.NotFoundError -> resetUiState()
                        is VoteResult.ServerError -> {
                            Logger2.e(it.throwable)
                            resetUiState()
                        }
                        is VoteResult.Success -> {
                            // Success leaves uiState untouched; readyState changes only when
                            // finishProgress later takes this value.
                            result = VoteState.VoteEndedState.fromEntity(it, readyState)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger2.e(e)
                resetUiState()
            }
        }
    }

    fun finishProgress() {
        viewModelScope.launch {
            // Suspends until a posted result is parked or readyState already shows an ended vote.
            waitForResult()
            result
                ?.also {
                    readyStateFlow.value = it
                    result = null
                }
            // Runs whether or not a result was taken, for example when readyState was already
            // ended before the wait.
            uiStateFlow.value = VoteProgressState.ProgressRunning
        }
    }

    // Polls every 50 ms until a vote result is available or the vote has ended.
    private suspend fun waitForResult() {
        // The loop also stops when the view model scope is cancelled.
        while (coroutineContext.isActive) {
            when {
                readyStateFlow.value is VoteState.VoteEndedState -> break
                result != null -> break
                else -> delay(50)
            }
        }
    }

    private fun resetUiState() {
        viewModelScope.launch {
            uiStateFlow.value = VoteProgressState.ProgressFinished
            result = null
        }
    }

    /**
     * One-shot screen events, each emitted unchanged from the intent of the same name.
     */
    sealed class VoteUiEvent {
        data class OnImpression(val voteId: Int) : VoteUiEvent()
        data class OnReadyClick(val voteId: Int, val optionName: String) : VoteUiEvent()
        data object MoveToVoteDetail : VoteUiEvent()
    }

    /**
     * PostVote carries the whole ready state, so submitVote can build both the progress display
     * and the ended state from it.
     */
    sealed class VoteIntent : UiIntent {
        data object FetchTodayVotes : VoteIntent()

        data class PostVote(
            val readyState: VoteState.VoteReadyState,
            val selectedOption: VoteState.VoteReadyState.Option
        ) : VoteIntent()

        data class OnReadyClick(val voteId: Int, val optionName: String) : VoteIntent()

        data object ProgressEnd : VoteIntent()

        data class OnImpression(val voteId: Int) : VoteIntent()

        data object MoveToVoteDetail : VoteIntent()
    }
}
