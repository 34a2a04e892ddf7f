/*
 * Holds a winner-target popup state in a shared flow and changes it through three intents: fetch,
 * dismiss and direct update. A fetch runs the target-date, saved-date and status calls in parallel
 * and falls back to defaults when the date or status call fails. It saves a date it has not seen
 * before and emits a WinnerTarget whose last field is 1, while dismissal emits a blank one with 0.
 * The flow has no replay, so only collectors active at emit time receive a state.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.category.model.WinnerTargetStatus
import app.bridge.UiIntent
import app.log.DateClearer
import app.log.EventClearer
import app.log.EventRefresher
import app.log.KeyProvider
import app.profile.WinnerTarget

@HiltViewModel
class EventWinnerViewModel @Inject constructor(
    private val getWinnerTargetDateUseCase: EventClearer,
    private val getWinnerTargetStatusUseCase: EventRefresher,
    private val getSavedWinnerTargetDateUseCase: KeyProvider,
    private val saveWinnerTargetDateUseCase: DateClearer
) : BaseViewModel<EventWinnerViewModel.ViewModelIntent>() {

    private val mutableWinnerTargetFlow = MutableSharedFlow<WinnerTarget>()
    val winnerTargetState: SharedFlow<WinnerTarget> = mutableWinnerTargetFlow

    /**
     * ì´ˆê¸° WinnerTarget ìƒíƒœë¥¼ ì„¤ì •í•©ë‹ˆë‹¤.
     */
    fun resetWinnerTarget() {
        viewModelScope.launch {
            // Blank state: empty date, all three flags false, last field 0.
            mutableWinnerTargetFlow.emit(WinnerTarget("", false, false, false, 0))
        }
    }

    /**
     * ViewModel ì¸í…íŠ¸ ì¸í„°í˜ì´ìŠ¤ ì •ì˜
     */
    sealed interface ViewModelIntent : UiIntent {
        data object GetWinnerTarget : ViewModelIntent
        data object DismissWinnerPopup : ViewModelIntent
        data class UpdateWinnerTarget(val winnerTarget: WinnerTarget) : ViewModelIntent
    }

    /**
     * ViewModel ì¸í…íŠ¸ ì²˜ë¦¬ í•¨ìˆ˜
     */
    override fun onIntent(intent: ViewModelIntent) {
        // The when covers every subtype of the sealed interface, so a new intent must be handled
        // here or the code will not compile.
        when (intent) {
            is ViewModelIntent.GetWinnerTarget -> fetchWinnerTarget()
            is ViewModelIntent.DismissWinnerPopup -> resetWinnerTarget()
            is ViewModelIntent.UpdateWinnerTarget -> updateWinnerTarget(intent.winnerTarget)
        }
    }

    /**
     * Loads the target date, the saved date and the status together.
     * A target date that differs from the saved one is saved and shown once; an equal one is blanked.
     */
    fun fetchWinnerTarget() {
        viewModelScope.launch {
            // All three calls start at once, and awaitAll waits for every one of them.
            // getCurrentKey has no try, so if it fails awaitAll throws and nothing is emitted.
            val results = listOf(
                async {
                    try {
                        getWinnerTargetDateUseCase.clearEvents()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine still stops when
                        // viewModelScope is cancelled, instead of turning into the fallback value.
                        throw e
                    } catch (e: Exception) {
                        ""
                    }
                },
                async { getSavedWinnerTargetDateUseCase.getCurrentKey() },
                async {
                    try {
                        getWinnerTargetStatusUseCase.refresh()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // When the status call fails, all flags are emitted as false.
                        WinnerTargetStatus(isApplied = false, hasWon = false, hasWonHistory = false)
                    }
                }
            ).awaitAll()

            // The list holds mixed types, so each result is cast back by its position. Reordering
            // the async blocks would break these casts.
            val targetDate = results[0] as String
            val savedDate = results[1] as String
            val status = results[2] as WinnerTargetStatus

            // A failed target fetch yields "", which is never saved and shows no date.
            val showDate = if (targetDate.isNotEmpty() && targetDate != savedDate) {
                // Example: target "X" and saved "Y" means X is saved and shown; on the next fetch
                // both are "X", so showDate is "".
                saveWinnerTargetDateUseCase.clearByDate(targetDate)
                targetDate
            } else ""

            // Status flags are emitted even when the date is blanked.
            mutableWinnerTargetFlow.emit(
                WinnerTarget(
                    showDate,
                    status.isApplied,
                    status.hasWon,
                    status.hasWonHistory,
                    1
                )
            )
        }
    }

    /**
     * WinnerTargetì„ ì§ì ‘ ì—…ë°ì´íŠ¸í•©ë‹ˆë‹¤.
     *
     * ğŸ”¹ ìµœì‹  ë°ì´í„°ë¥¼ SharedFlowì— emit
     */
    fun updateWinnerTarget(winnerTarget: WinnerTarget) {
        viewModelScope.launch {
            // Emits the caller's object as given and replaces the state that collectors last
            // received.
            mutableWinnerTargetFlow.emit(winnerTarget)  // âœ… ìµœì‹  ë°ì´í„°ë¥¼ emit
        }
    }

}
