/*
 * Backs the screen that lists the user's own questions, turning intents from handleIntent into
 * one-shot effects, dialog requests, and fetch, delete and refresh work. Each fetch clears earlier
 * overlays, builds a new paging flow and stores it in pagingFlowState, and pagingData switches to
 * whichever flow is stored there. Deletions and single-item refreshes are not reloaded from the
 * server; they are kept in removedIds and updateStateMap and laid over the current pages. A
 * separate result flow from the list use case is watched so the screen shows an error when a load
 * fails before any item exists.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import base.BaseViewModel
import app.bridge.UiIntent
import app.bridge.UiState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.retrofit.handleNetworkError
import logging.Logger2
import model.DeleteVoteResult
import app.vote.model.PagingResultEntity
import app.vote.model.UserVoteEntity
import model.GetVoteResult
import usecase.DeleteVoteMyQuestionUseCase
import usecase.GetVoteDetailUseCase
import usecase.GetVoteMyQuestionListUseCase
import vote.VoteMyQuestionViewState
import vote.VoteState

@HiltViewModel
class MyQuestionViewModel @Inject constructor(
    private val getVoteMyQuestionListUseCase: GetVoteMyQuestionListUseCase,
    private val deleteVoteMyQuestionUseCase: DeleteVoteMyQuestionUseCase,
    private val getVoteDetailUseCase: GetVoteDetailUseCase,
) : BaseViewModel<MyQuestionViewModel.Intent2>() {
    /**
     * Created with no replay or buffer, so an effect emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val effectFlow = MutableSharedFlow<Effect>()
    val effects = effectFlow.asSharedFlow()
    /**
     * Content always carries pagingData rather than a flow from one fetch, so a new fetch changes
     * what the list shows without the UI collecting a new flow.
     */
    private val listState = MutableStateFlow<VoteMyQuestionViewState>(VoteMyQuestionViewState.Loading)
    val listStateFlow = listState.asStateFlow()
    /**
     * Ids hidden from the list without a reload; filled by successful deletes and not-found
     * reports, and emptied on every fetch.
     */
    private val removedIds = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Replacement items keyed by vote id, produced by loadVoteDetail and swapped in for the paged
     * item with the same id; emptied on every fetch.
     */
    private val updateStateMap = MutableStateFlow<Map<Int, VoteState.MyQuestionVoteState>>(emptyMap())
    private val removeDialogEvents = MutableSharedFlow<MyQuestionRemoveDialogState>()
    val removeDialogFlow = removeDialogEvents.asSharedFlow()
    private val snackBarState = MutableStateFlow(SnackBarState())
    val snackBarStateFlow = snackBarState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()
    /**
     * Null until the first fetch and again during each reset, and pagingData then falls back to
     * empty paging data.
     */
    private val pagingFlowState = MutableStateFlow<Flow<PagingData<VoteState.MyQuestionVoteState>>?>(null)
    /**
     * Watches the result flow of the latest fetch; it is cancelled before a new one is started so
     * an older load cannot set Error later.
     */
    private var pagingResultJob: Job? = null

    // Applies locally removed ids and refreshed items on top of the latest paging flow
    val pagingData = pagingFlowState.flatMapLatest { pagingFlow ->
        combine(
            pagingFlow ?: flowOf(PagingData.empty()),
            updateStateMap,
            removedIds
        ) { pagingData, updates, removedSet ->
            pagingData
                .filter { vote -> vote.id !in removedSet }
                .map { vote ->
                    updates[vote.id] ?: vote
                }
        }
    }.cachedIn(viewModelScope)

    /**
     * The key defaults to the creation time, so two snackbars of the same type are unequal values
     * and a StateFlow, which skips equal values, still emits the second one.
     */
    data class SnackBarState(
        val type: SnackBarType? = null,
        val key: Long = System.currentTimeMillis()
    ) : UiState {
        enum class SnackBarType {
            DELETE_SUCCESS, CREATE_SUCCESS
        }
    }

    sealed class Intent2 : UiIntent {
        data object OnBackPressed : Intent2()
        data object OnUseRulePressed : Intent2()
        data object GoToVoteWrite : Intent2()
        data object RefreshMyQuestionList : Intent2()
        /**
         * When refreshAfterSuccess is true, a successful fetch also shows the CREATE_SUCCESS
         * snackbar.
         */
        data class FetchMyQuestionList(val refreshAfterSuccess: Boolean = false) : Intent2()
        data class ClickRemoveMyQuestion(val id: Int) : Intent2()
        data class PostRefreshMyQuestion(val id: Int) : Intent2()
        data class PostRemoveMyQuestion(val id: Int) : Intent2()
        data class NotFoundQuestion(val id: Int) : Intent2()
        data class OnImpression(val id: Int) : Intent2()
    }

    sealed class Effect {
        data object OnBackPressed : Effect()
        data object OnUseRulePressed : Effect()
        data object GoToVoteWrite : Effect()
        data class NotFoundQuestionError(val id: Int) : Effect()

        data object NetworkError : Effect()
        data class PostMyQuestionRemoveEvent(val id: Int) : Effect()
        data class OnImpressionEvent(val id: Int) : Effect()
    }

    /**
     * The time-based key keeps repeated dialog requests for the same vote distinguishable.
     */
    data class MyQuestionRemoveDialogState(
        val key: Long = System.currentTimeMillis(),
        val voteId: Int
    ) : UiState

    /**
     * Returns the screen to Loading and drops every local overlay, so ids removed or refreshed
     * during the previous load do not affect the new list.
     */
    private fun resetStates() {
        listState.value = VoteMyQuestionViewState.Loading
        removedIds.value = emptySet()
        updateStateMap.value = emptyMap()
        pagingFlowState.value = null
        pagingResultJob?.cancel()
    }

    private fun emitNetworkError() {
        viewModelScope.launch {
            effectFlow.emit(Effect.NetworkError)
        }
    }

    private fun emitNotFoundError(id: Int) {
        viewModelScope.launch {
            effectFlow.emit(Effect.NotFoundQuestionError(id))
        }
    }

    private fun handleError(error: Throwable) {
        Logger2.e(error)
        handleNetworkError(error) {
            emitNetworkError()
        }
    }

    /**
     * An exception only ends the list when totalCount is zero or less; an error reported after
     * some items have loaded is ignored here. Throwing inside onEach hands the exception to catch,
     * which logs it, sets Error and ends this collection.
     */
    private fun subscribePagingResult(resultFlow: StateFlow<PagingResultEntity>) {
        pagingResultJob?.cancel()
        pagingResultJob = resultFlow
            .onEach { result ->
                val exception = result.exception
                if (exception != null) {
                    val totalCount = result.totalCount
                    if (totalCount <= 0) {
                        throw exception
                    }
                }
            }
            .catch { e ->
                Logger2.e(e)
                listState.value = VoteMyQuestionViewState.Error
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each item from the use case is cast to UserVoteEntity and converted with the second
     * fromEntity argument set to true.
     */
    private fun toPagingFlow(flow: Flow<PagingData<Any>>): Flow<PagingData<VoteState.MyQuestionVoteState>> {
        return flow.map { pagingData ->
            pagingData.map { voteState ->
                VoteState.MyQuestionVoteState.fromEntity(voteState as UserVoteEntity, true)
            }
        }
    }

    /**
     * Adding an id that is already in the set leaves it unchanged, so repeated removals of one
     * item are harmless.
     */
    fun markRemoved(id: Int) {
        viewModelScope.launch {
            removedIds.update { it + id }
        }
    }

    /**
     * Only pull-to-refresh drives the loading indicator; other fetches rely on the Loading list
     * state set by resetStates.
     */
    fun fetchMyQuestions(refreshAfterSuccess: Boolean, pullToRefresh: Boolean) {
        viewModelScope.launch {
            resetStates()
            if (pullToRefresh) {
                loadingState.value = true
            }
            try {
                // Pages are requested 30 items at a time through PAGE_SIZE.
                val (flow, resultFlow) = getVoteMyQuestionListUseCase(null, PAGE_SIZE)
                // Cached in viewModelScope so the mapped pages survive pagingData switching and
                // re-collecting.
                val pagingFlow = toPagingFlow(flow).cachedIn(viewModelScope)

                pagingFlowState.value = pagingFlow
                listState.value = VoteMyQuestionViewState.Content(pagingData)

                if (refreshAfterSuccess) {
                    snackBarState.value = SnackBarState(SnackBarState.SnackBarType.CREATE_SUCCESS)
                }

                // Started after Content is set, so a failure it reports replaces Content with
                // Error.
                subscribePagingResult(resultFlow)
            } catch (e: Exception) {
                Logger2.e(e)
                listState.value = VoteMyQuestionViewState.Error
            } finally {
                if (pullToRefresh) {
                    // Waits 100 ms before hiding the pull-to-refresh indicator; because this sits
                    // in finally it runs after success and failure alike.
                    delay(100L)
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * Loading is shown for the whole call and hidden after runCatching returns, whether the delete
     * succeeded, reported an error or threw.
     */
    fun deleteVote(id: Int) {
        viewModelScope.launch {
            showLoading()
            runCatching {
                val deleteResult = deleteVoteMyQuestionUseCase(id)
                when (deleteResult) {
                    is DeleteVoteResult.NotFoundError -> emitNotFoundError(id)
                    is DeleteVoteResult.ServerError -> handleError(deleteResult.throwable)
                    is DeleteVoteResult.Success -> {
                        // On success the item is hidden locally instead of refetching the list,
                        // then the DELETE_SUCCESS snackbar is shown.
                        markRemoved(id)
                        snackBarState.value = SnackBarState(SnackBarState.SnackBarType.DELETE_SUCCESS)
                    }
                }
            }.onFailure { ex ->
                handleError(ex)
            }
            hideLoading()
        }
    }

    fun loadVoteDetail(id: Int) {
        viewModelScope.launch {
            showLoading()
            runCatching {
                // Returns early when the list is not showing content, so no detail request is
                // made; hideLoading still runs afterwards.
                val content = listState.value as? VoteMyQuestionViewState.Content ?: return@runCatching
                val result = getVoteDetailUseCase(id)
                when (result) {
                    is GetVoteResult.NotFoundError -> emitNotFoundError(id)
                    is GetVoteResult.ServerError -> emitNetworkError()
                    is GetVoteResult.Success -> {
                        val updatedState =
                            VoteState.MyQuestionVoteState.fromEntity(result.vote, true)
                        // Refreshing the same id again overwrites its earlier entry, so the newest
                        // detail wins.
                        updateStateMap.update { it + mapOf(id to updatedState) }
                    }
                }
            }.onFailure { ex ->
                handleError(ex)
            }
            hideLoading()
        }
    }

    override fun handleIntent(intent: Intent2) {
        when (intent) {
            is Intent2.OnBackPressed -> viewModelScope.launch {
                effectFlow.emit(Effect.OnBackPressed)
            }

            is Intent2.OnUseRulePressed -> viewModelScope.launch {
                effectFlow.emit(Effect.OnUseRulePressed)
            }

            is Intent2.GoToVoteWrite -> viewModelScope.launch {
                effectFlow.emit(Effect.GoToVoteWrite)
            }

            is Intent2.FetchMyQuestionList -> fetchMyQuestions(
                refreshAfterSuccess = intent.refreshAfterSuccess,
                pullToRefresh = false
            )

            is Intent2.RefreshMyQuestionList -> fetchMyQuestions(
                refreshAfterSuccess = false,
                pullToRefresh = true
            )

            is Intent2.ClickRemoveMyQuestion -> viewModelScope.launch {
                removeDialogEvents.emit(MyQuestionRemoveDialogState(voteId = intent.id))
            }

            is Intent2.PostRemoveMyQuestion -> {
                // The removal effect is launched before the delete starts and is emitted whatever
                // the delete's result turns out to be.
                emitRemoveEvent(intent.id)
                deleteVote(intent.id)
            }

            is Intent2.PostRefreshMyQuestion -> {
                loadVoteDetail(intent.id)
            }

            is Intent2.NotFoundQuestion -> {
                // The item is hidden locally without a server call, covering questions that no
                // longer exist.
                markRemoved(intent.id)
            }

            is Intent2.OnImpression -> viewModelScope.launch {
                effectFlow.emit(Effect.OnImpressionEvent(intent.id))
            }
        }

    }

    fun emitRemoveEvent(id: Int) {
        viewModelScope.launch {
            effectFlow.emit(Effect.PostMyQuestionRemoveEvent(id))
        }
    }

    companion object {
        /**
         * Page size passed to the list use case on every fetch.
         */
        private const val PAGE_SIZE = 30
    }
}
