/*
 * Loads vote notices through the use case and exposes them as a StateFlow, while one-off UI
 * effects go out through a separate SharedFlow. Intents reach onIntent: close emits an effect, and
 * fetch runs fetchUseRules. A failed fetch is logged and passed to handleError, whose callback
 * emits NetworkError.
 */
package kr.co.dralero.valrazo.presentation.votes.terms

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import base.BaseViewModel
import javax.inject.Inject
import logging.Logger2
import usecase.GetUserVotesNoticeUseCase
import kr.co.dralero.valrazo.presentation.retrofit.handleError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import vote.VoteNotice

@HiltViewModel
class TermsViewModel @Inject constructor(
    private val getUserVotesNoticeUseCase: GetUserVotesNoticeUseCase,
) : BaseViewModel<TermsViewModel.Intent>() {

    sealed class Intent : UiIntent {
        data object OnClosePressed : Intent()
        data object FetchUseRules : Intent()
    }

    sealed class Effect {
        data object OnClosePressed : Effect()
        data object NetworkError : Effect()
    }

    /**
     * Built with default settings, so an effect emitted while nothing is collecting is dropped
     * rather than replayed later.
     */
    private val _eventFlow = MutableSharedFlow<Effect>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * Starts empty, so collectors see an empty list until a fetch succeeds; a failed fetch leaves
     * the last list in place.
     */
    private val _stateFlow = MutableStateFlow<List<VoteNotice>>(emptyList())
    val stateFlow = _stateFlow.asStateFlow()

    override fun onIntent(intent: Intent) {
        when (intent) {
            Intent.OnClosePressed -> {
                viewModelScope.launch {
                    _eventFlow.emit(Effect.OnClosePressed)
                }
            }

            Intent.FetchUseRules -> {
                fetchUseRules()
            }
        }
    }

    /**
     * Each call starts its own coroutine, so overlapping fetches can finish in any order and the
     * last one to finish sets the list.
     */
    fun fetchUseRules() {
        viewModelScope.launch {
            runCatching {
                val newState = getUserVotesNoticeUseCase()
                // The old list is ignored and replaced wholesale: two fetched items always give a
                // two-element list of VoteNotice copies.
                _stateFlow.update { oldState ->
                    newState.map { item ->
                        VoteNotice(
                            title = item.title,
                            subTitle = item.subTitle,
                            descriptions = item.descriptions,
                        )
                    }
                }
            }.onFailure {
                Logger2.e(it)
                // Report the failure as a network error once the error handler has run
                handleError(it) {
                    // Emitting is a suspending call, so it runs in its own coroutine on
                    // viewModelScope.
                    viewModelScope.launch {
                        _eventFlow.emit(Effect.NetworkError)
                    }
                }
            }
        }
    }
}
