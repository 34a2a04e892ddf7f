/*
 * Drives a screen that lists votes page by page and handles actions on single votes. Each
 * VoteDetailIntent passed to handleIntent becomes a one-shot event, a dialog request, a snack bar
 * state or a use case call. loadVoteList fetches vote meta and a paging flow in parallel and
 * stores the flow in _pagingSource. pagingData then combines those pages with the per-vote
 * overrides in _voteStates and the ids in _removedVoteIds. Casting a vote takes two steps:
 * postVote parks the ended state in endedVotes, and a later ProgressEnd intent publishes it and
 * lowers the remaining vote count.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.bridge.UiIntent
import app.bridge.UiState
import javax.inject.Inject
import model.DeleteVoteResult
import model.GetVoteResult
import app.vote.model.UserVoteEntity
import app.vote.model.UserVoteMetaEntity
import app.vote.model.VoteReportResult
import app.vote.model.VoteResult
import base.BaseViewModel
import logging.Logger2
import usecase.DeleteVoteMyQuestionUseCase
import usecase.GetUserVoteListUseCase
import usecase.GetUserVoteMetaUseCase
import usecase.GetVoteDetailUseCase
import usecase.PostVoteReportUseCase
import usecase.PostVoteUseCase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.presentation.retrofit.retryOnError
import vote.VoteListUiState
import vote.VoteProgressState
import vote.VoteState

/**
 * All intents arrive through handleIntent, and every side effect runs in viewModelScope, so
 * launched work stops when the view model is cleared.
 */
@HiltViewModel
class VoteDetailViewModel @Inject constructor(
    private val getUserVoteListUseCase: GetUserVoteListUseCase,
    private val postVoteUseCase: PostVoteUseCase,
    private val getUserVoteMetaUseCase: GetUserVoteMetaUseCase,
    private val deleteVoteMyQuestionUseCase: DeleteVoteMyQuestionUseCase,
    private val getVoteDetailUseCase: GetVoteDetailUseCase,
    private val postVoteReportUseCase: PostVoteReportUseCase,
) : BaseViewModel<VoteDetailViewModel.VoteDetailIntent>() {

    /**
     * Starts as Loading and becomes Success after a load. It turns to Error when the meta or list
     * call throws, or when the list's load-error flow reports a throwable.
     */
    private val _voteListState = MutableStateFlow<VoteListUiState>(VoteListUiState.Loading)
    val voteListState = _voteListState.asStateFlow()

    /**
     * No replay and no extra buffer. An event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it, so each emission below runs in its own
     * launched coroutine.
     */
    private val _events = MutableSharedFlow<VoteDetailEvent>()
    val events = _events.asSharedFlow()

    /**
     * Progress per vote id. ProgressEnding with the reward point is set as soon as postVote
     * starts, and ProgressRunning is set when handleProgressEnd finishes. Each update builds a new
     * map, so the StateFlow emits.
     */
    private val _progressStates = MutableStateFlow<Map<Int, VoteProgressState>>(emptyMap())
    val progressStates = _progressStates.asStateFlow()

    /**
     * Per-vote state overrides keyed by vote id. They are filled by fetchVoteDetail and
     * handleProgressEnd, combined into pagingData, and polled by awaitVoteInitialized.
     */
    private val _voteStates = MutableStateFlow<Map<Int, VoteState>>(emptyMap())

    /**
     * 원격에서 삭제된 투표 ID 상태값
     */
    private val _removedVoteIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Ids whose ended animation has finished. Ids are only ever added here and are cleared in
     * resetState.
     */
    private val _completedAnimationIds = MutableStateFlow<Set<Int>>(emptySet())
    val completedAnimationIds = _completedAnimationIds.asStateFlow()

    /**
     * A plain map, not a flow. It holds the ended state from a successful postVote until
     * handleProgressEnd moves it into _voteStates and removes the entry, so the UI sees the result
     * only once the progress ends.
     */
    private val endedVotes = mutableMapOf<Int, VoteState.VoteEndedState>()

    /**
     * key defaults to the creation time, so two snack bars of the same type are unequal values.
     * Because of this the StateFlow, which skips a value equal to its current one, still emits the
     * second. The initial value has a null type.
     */
    data class SnackBarState(
        val type: SnackBarType? = null,
        val key: Long = System.currentTimeMillis()
    ): UiState {
        enum class SnackBarType {
            REPORT_SUCCESS, REPORT_DUPLICATE, DELETE_SUCCESS, CREATE_SUCCESS
        }
    }
    private val _snackBarState = MutableStateFlow(SnackBarState())
    val snackBarState = _snackBarState.asStateFlow()

    companion object

    private val _voteMeta = MutableStateFlow<UserVoteMetaEntity?>(null)
    val voteMeta = _voteMeta.asStateFlow()

    sealed class VoteDetailEvent {
        data object OnBackPressed: VoteDetailEvent()
        data object OnSharePressed: VoteDetailEvent()
        data object OnClickWriteVote: VoteDetailEvent()
        data class OnReadyClick(val voteId: Int, val optionName: String, val kind: String): VoteDetailEvent()
        data class OnImpression(val voteId: Int, val isEnded: Boolean, val kind: String): VoteDetailEvent()
        data object OnMyQuestionClick: VoteDetailEvent()
        data object NetworkError: VoteDetailEvent()
        data class VoteReportEvent(val voteId: Int): VoteDetailEvent()
        data class VoteDeleteEvent(val voteId: Int): VoteDetailEvent()
        data class NotFoundQuestionError(val id: Int): VoteDetailEvent()
        data object OnClickCta: VoteDetailEvent()
    }

    /**
     * Each request carries a creation-time key, so repeated dialogs for the same vote are distinct
     * values.
     */
    sealed class DialogRequest : UiState {
        data class ReportDialog(
            val key: Long = System.currentTimeMillis(),
            val voteId: Int
        ) : DialogRequest()
        data class DeleteDialog(
            val key: Long = System.currentTimeMillis(),
            val voteId: Int
        ) : DialogRequest()
    }

    private val _dialogRequests = MutableSharedFlow<DialogRequest>()
    val dialogRequests = _dialogRequests.asSharedFlow()
    /**
     * Only set by pull-to-refresh loads, which come from RefreshList.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    sealed class VoteDetailIntent : UiIntent {
        data object OnBackPressed : VoteDetailIntent()
        // refreshAfterSuccess makes a successful load show the CREATE_SUCCESS snack bar.
        data class GetUserVoteList(val refreshAfterSuccess: Boolean = false) : VoteDetailIntent()
        data class OnReadyClick(val voteId: Int, val optionName: String, val kind: String) : VoteDetailIntent()
        data class OnImpression(val voteId: Int, val isEnded: Boolean, val kind: String, val isMyVote: Boolean) : VoteDetailIntent()
        data class PostVote(
            val readyState: VoteState.VoteReadyState,
            val selectedOption: VoteState.VoteReadyState.Option
        ) : VoteDetailIntent()

        data class OnReportClick(val voteId: Int) : VoteDetailIntent()
        data object OnMyQuestionClick : VoteDetailIntent()
        data class ProgressEnd(
            val voteId: Int,
        ) : VoteDetailIntent()

        data class OnDeleteClick(val voteId: Int) : VoteDetailIntent()
        data class PostVoteReport(val voteId: Int) : VoteDetailIntent()
        data class PostVoteDelete(val voteId: Int) : VoteDetailIntent()
        data class OnRefreshClick(val voteId: Int) : VoteDetailIntent()
        data class NotFoundQuestion(val id: Int) : VoteDetailIntent()
        data class EndedAnimationCompleted(val voteId: Int) : VoteDetailIntent()
        data object OnClickWriteVote : VoteDetailIntent()
        data object OnSharePressed : VoteDetailIntent()
        data object RefreshList : VoteDetailIntent()
    }

    /** VoteList UI의 상태 초기화 */
    private fun resetState() {
        _voteListState.update {
            VoteListUiState.Loading
        }
        _progressStates.update { emptyMap() }
        _voteStates.update { emptyMap() }
        endedVotes.clear()
        _completedAnimationIds.update { emptySet() }
        _removedVoteIds.update { emptySet() }
        // With the source set to null, pagingData switches to empty pages until loadVoteList
        // stores a new flow.
        _pagingSource.update { null }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the flows and the ended-vote map when the view model is discarded.
        resetState()
    }

    private fun setProgressRunning(voteId: Int) {
        _progressStates.update {
            it + mapOf(voteId to VoteProgressState.ProgressRunning)
        }
    }

    private fun setProgressEnding(voteId: Int, rewardPoint: Int) {
        _progressStates.update {
            it + mapOf(voteId to VoteProgressState.ProgressEnding(rewardPoint))
        }
    }

/**
 * Intents that only notify the UI are re-emitted as a VoteDetailEvent or a DialogRequest inside a
 * launched coroutine; the rest go to the private workers below. GetUserVoteList and RefreshList
 * differ only in the pullToRefresh flag.
 */
override fun handleIntent(intent: VoteDetailIntent) {
    when (intent) {
        VoteDetailIntent.OnBackPressed -> {
            viewModelScope.launch {
                _events.emit(VoteDetailEvent.OnBackPressed)
            }
        }
        is VoteDetailIntent.GetUserVoteList ->
            loadVoteList(
                refreshAfterSuccess = intent.refreshAfterSuccess,
                pullToRefresh = false
            )
        is VoteDetailIntent.OnImpression -> {
            viewModelScope.launch {
                // Both branches emit the same event, with isEnded copied from the intent.
                if (intent.isEnded) {
                    _events.emit(
                        VoteDetailEvent.OnImpression(
                            voteId = intent.voteId,
                            isEnded = true,
                            kind = intent.kind
                        )
                    )
                } else {
                    _events.emit(
                        VoteDetailEvent.OnImpression(
                            voteId = intent.voteId,
                            isEnded = false,
                            kind = intent.kind
                        )
                    )
                }
            }
        }
        is VoteDetailIntent.OnReadyClick -> {
            viewModelScope.launch {
                _events.emit(
                    VoteDetailEvent.OnReadyClick(intent.voteId, intent.optionName, intent.kind)
                )
            }
        }
        is VoteDetailIntent.PostVote -> {
            postVote(intent.readyState, intent.selectedOption)
        }
        is VoteDetailIntent.OnReportClick -> {
            viewModelScope.launch {
                _dialogRequests.emit(DialogRequest.ReportDialog(voteId = intent.voteId))
            }
        }
        VoteDetailIntent.OnMyQuestionClick -> {
            viewModelScope.launch {
                _events.emit(VoteDetailEvent.OnMyQuestionClick)
            }
        }
        is VoteDetailIntent.ProgressEnd -> {
            handleProgressEnd(intent.voteId)
        }
        is VoteDetailIntent.OnDeleteClick -> {
            viewModelScope.launch {
                _dialogRequests.emit(DialogRequest.DeleteDialog(voteId = intent.voteId))
            }
        }
        is VoteDetailIntent.PostVoteReport -> {
            // The event and the report request are launched separately, so the event is not held
            // back by the network call and their completion order is not fixed.
            emitVoteReportEvent(intent.voteId)
            postReport(intent.voteId)
        }
        is VoteDetailIntent.PostVoteDelete -> {
            // The delete event goes out before the request finishes and does not depend on its
            // result.
            emitVoteDeleteEvent(intent.voteId)
            postDelete(intent.voteId)
        }
        is VoteDetailIntent.OnRefreshClick -> {
            fetchVoteDetail(intent.voteId)
        }
        is VoteDetailIntent.NotFoundQuestion -> {
            // Adds the id to _removedVoteIds, which feeds pagingData the same way a successful
            // delete does.
            forgetRemovedVote(intent.id)
        }
        is VoteDetailIntent.EndedAnimationCompleted -> {
            viewModelScope.launch {
                // The contains check skips the update when the id is already recorded, so repeated
                // completions for one vote change nothing.
                val completed = _completedAnimationIds.value.toMutableSet()
                if (!completed.contains(intent.voteId)) {
                    completed.add(intent.voteId)
                    _completedAnimationIds.update { completed }
                }
            }
        }
        VoteDetailIntent.OnClickWriteVote -> {
            viewModelScope.launch {
                _events.emit(VoteDetailEvent.OnClickWriteVote)
            }
        }
        VoteDetailIntent.OnSharePressed -> {
            viewModelScope.launch {
                _events.emit(VoteDetailEvent.OnSharePressed)
            }
        }
        VoteDetailIntent.RefreshList -> loadVoteList(refreshAfterSuccess = false, pullToRefresh = true)
    }
}

    /**
     * Used directly for a delete ServerError and as the retryOnError block in handleError.
     */
    private fun emitNetworkError() {
        viewModelScope.launch {
            _events.emit(VoteDetailEvent.NetworkError)
        }
    }

    private fun emitNotFoundQuestionError(voteId: Int) {
        viewModelScope.launch {
            _events.emit(VoteDetailEvent.NotFoundQuestionError(voteId))
        }
    }

    fun emitVoteDeleteEvent(voteId: Int) {
        viewModelScope.launch {
            _events.emit(VoteDetailEvent.VoteDeleteEvent(voteId))
        }
    }

    fun emitVoteReportEvent(voteId: Int) {
        viewModelScope.launch {
            _events.emit(VoteDetailEvent.VoteReportEvent(voteId))
        }
    }

    private fun loadVoteList(refreshAfterSuccess: Boolean, pullToRefresh: Boolean) {
        viewModelScope.launch {
            try {
                // Every load clears all per-vote state first. Overrides, removals and parked ended
                // votes from the previous list therefore never apply to the new one.
                resetState()
                if (pullToRefresh) _isRefreshing.update { true }

                // ✅ 메타 + paging 병렬 시작
                val (meta, pair) = coroutineScope {
                    // Inside coroutineScope, if either call throws, the other is cancelled and the
                    // exception reaches the catch below, giving the Error state. No state changes
                    // until both results are in.
                    val metaAsync = async { getUserVoteMetaUseCase() }
                    val pairAsync = async { getUserVoteListUseCase() }
                    metaAsync.await() to pairAsync.await()
                }
                // The list use case returns the paging flow together with a flow of load errors.
                val (pagingFlow, loadErrors) = pair

                // Storing the mapped flow here makes flatMapLatest in pagingData drop the old
                // stream and switch to this one.
                _pagingSource.update {
                    pagingFlow.mapPagingFlow().cachedIn(viewModelScope)
                }

                _voteMeta.update { meta }

                _voteListState.update {
                    // Success holds the combined pagingData flow, not the raw flow from the use
                    // case.
                    VoteListUiState.Success(pagingData)
                }

                if (refreshAfterSuccess) {
                    _snackBarState.update {
                        SnackBarState(type = SnackBarState.SnackBarType.CREATE_SUCCESS)
                    }
                }

                if (pullToRefresh) _isRefreshing.update { false }
                // Starts a separate collector and returns at once. Null values pass through; the
                // first non-null exception turns the list into Error.
                loadErrors.map { it.exception }.collectErrors()

            } catch (e: Exception) {
                Logger2.e(e)
                _voteListState.update {
                    VoteListUiState.Error
                }
            } finally {
                // The 100 ms delay runs on every pull-to-refresh path, including after the catch,
                // so the indicator is cleared even when the load fails.
                if (pullToRefresh) {
                    delay(100)
                    _isRefreshing.update { false }
                }
            }
        }
    }

    /**
     * Only adds ids; the set empties only in resetState. Adding the same id twice leaves the set
     * unchanged.
     */
    private fun forgetRemovedVote(voteId: Int) {
        viewModelScope.launch {
            _removedVoteIds.update { removed -> removed + voteId }
        }
    }

    /**
     * Entities become VoteState through toVoteState, and any other item is cast. Items that are
     * already VoteState pass through unchanged; an item of any other type throws
     * ClassCastException when its page is mapped.
     */
    private fun <T : Any> Flow<PagingData<T>>.mapPagingFlow(): Flow<PagingData<VoteState>> =
        map { pagingData ->
            pagingData.map { item ->
                when (item) {
                    is UserVoteEntity -> item.toVoteState()
                    else -> item as VoteState
                }
            }
        }

    /**
     * Stores the reloaded vote in _voteStates under the requested id, replacing any earlier
     * override. NotFound emits NotFoundQuestionError, while server errors and thrown exceptions go
     * to handleError. hideLoading runs in every case because runCatching absorbs failures.
     */
    fun fetchVoteDetail(voteId: Int) {
        viewModelScope.launch {
            showLoading()
            runCatching {
                when (val result = getVoteDetailUseCase(voteId)) {
                    GetVoteResult.NotFoundError -> {
                        emitNotFoundQuestionError(voteId)
                    }
                    is GetVoteResult.ServerError -> {
                        handleError(result.throwable)
                    }
                    is GetVoteResult.Success -> {
                        val state = result.vote.toVoteState()
                        _voteStates.update { previous ->
                            previous + mapOf(voteId to state)
                        }
                    }
                }
            }.onFailure { exception ->
                handleError(exception)
            }
            hideLoading()
        }
    }

    /**
     * Polls every 50 ms until the vote has an override in _voteStates or a parked ended state.
     * endedSnapshot is the same live map, not a copy, so each pass sees new entries. If neither
     * appears, the loop ends only when the coroutine is cancelled.
     */
    private suspend fun awaitVoteInitialized(voteId: Int) {
        while (coroutineContext.isActive) {
            val voteStatesSnapshot = _voteStates.value
            val endedSnapshot = endedVotes
            if (voteStatesSnapshot.containsKey(voteId) || endedSnapshot.containsKey(voteId)) {
                return
            }
            delay(50)
        }
    }

    /**
     * Both branches pass skipAnimation = true; the user's own votes use MyQuestionVoteState.
     */
    private fun UserVoteEntity.toVoteState(): VoteState {
        return if (isMyVote) {
            VoteState.MyQuestionVoteState.fromEntity(this, skipAnimation = true)
        } else {
            VoteState.toState(this, skipAnimation = true)
        }
    }

    private fun handleProgressEnd(voteId: Int) {
        viewModelScope.launch {
            // Waiting here means a ProgressEnd that arrives before postVote stores its result
            // still finds the ended state.
            awaitVoteInitialized(voteId)
            val endedState = endedVotes[voteId]
            // When no ended state is parked, for example when the vote is present only in
            // _voteStates, just the progress state changes.
            if (endedState != null) {
                _voteStates.update { previous ->
                    previous + mapOf(voteId to endedState)
                }
                // The remaining count drops by one per published ended vote and is floored at
                // zero: 3 becomes 2, and 0 stays 0. A null meta stays null.
                _voteMeta.update { meta ->
                    meta?.copy(remainingVoteCount = (meta.remainingVoteCount - 1).coerceAtLeast(0))
                }
                endedVotes.remove(voteId)
            }
            setProgressRunning(voteId)
        }
    }

    private fun postVote(
        readyState: VoteState.VoteReadyState,
        selectedOption: VoteState.VoteReadyState.Option
    ) {
        viewModelScope.launch {
            runCatching {
                // Set before the network call so the progress UI shows the reward point while the
                // request is in flight. It is not reset on NotFound or on errors.
                setProgressEnding(readyState.voteId, readyState.rewardPoint)
                when (val result = postVoteUseCase(
                    voteId = readyState.voteId,
                    optionId = selectedOption.id
                )) {
                    VoteResult.NotFoundError -> {
                        emitNotFoundQuestionError(readyState.voteId)
                    }
                    is VoteResult.ServerError -> {
                        handleError(result.throwable)
                    }
                    is VoteResult.Success -> {
                        // The result is parked here, not published; it reaches _voteStates only
                        // through handleProgressEnd.
                        endedVotes[readyState.voteId] = VoteState.VoteEndedState.fromEntity(result, readyState)
                    }
                }
            }.onFailure { exception ->
                handleError(exception)
            }
        }
    }

    private fun postDelete(voteId: Int) {
        viewModelScope.launch {
            showLoading()
            runCatching {
                when (val result = deleteVoteMyQuestionUseCase(voteId)) {
                    is DeleteVoteResult.ServerError -> {
                        // A delete server error emits NetworkError directly instead of going
                        // through handleError.
                        emitNetworkError()
                    }
                    DeleteVoteResult.NotFoundError -> {
                        emitNotFoundQuestionError(voteId)
                    }
                    DeleteVoteResult.Success -> {
                        // On success the id joins the removed set and the DELETE_SUCCESS snack bar
                        // is shown.
                        forgetRemovedVote(voteId)
                        _snackBarState.update {
                            SnackBarState(type = SnackBarState.SnackBarType.DELETE_SUCCESS)
                        }
                    }
                }
            }.onFailure { exception ->
                handleError(exception)
            }
            hideLoading()
        }
    }

    private fun postReport(voteId: Int) {
        viewModelScope.launch {
            runCatching {
                when (val result = postVoteReportUseCase(voteId)) {
                    is VoteReportResult.Duplicate -> {
                        // Duplicate reports get their own snack bar instead of an error.
                        _snackBarState.update {
                            SnackBarState(type = SnackBarState.SnackBarType.REPORT_DUPLICATE)
                        }
                    }
                    VoteReportResult.NotFound -> {
                        emitNotFoundQuestionError(voteId)
                    }
                    is VoteReportResult.Error -> {
                        handleError(result.throwable)
                    }
                    VoteReportResult.Success -> {
                        _snackBarState.update {
                            SnackBarState(type = SnackBarState.SnackBarType.REPORT_SUCCESS)
                        }
                    }
                }
            }.onFailure { exception ->
                handleError(exception)
            }
        }
    }

    /**
     * Shared by the fetch, vote, report and delete failure paths. It always logs and leaves it to
     * retryOnError whether NetworkError is emitted.
     */
    private fun handleError(e: Throwable) {
        Logger2.e(e)
        retryOnError(e) {
            emitNetworkError()
        }
    }

    /** flow 로 들어오는 에러 전역 처리 핸들러 */
    private fun Flow<Throwable?>.collectErrors() {
        // Throwing inside onEach hands the throwable to catch, which ends this collection. Only
        // the first load error is logged and turns the list into Error.
        onEach { throwable ->
            if (throwable != null) throw throwable
        }.catch { e ->
            /** paging 통신 관련 에러 처리 */
            Logger2.e(e)
            _voteListState.update {
                VoteListUiState.Error
            }
        }.launchIn(viewModelScope)
    }

    /**
     * 페이징 데이터 소스를 UI 모델로 매핑하여 제공하는 Flow
     * - flatMapLatest를 사용하여 상태 변화 시 이전 스트림을 취소하고 새로운 스트림을 유지
     * - cachedIn(viewModelScope)를 통해 구성 변경(회전 등)에도 전송 상태 보존
     */
    private val _pagingSource = MutableStateFlow<Flow<PagingData<VoteState>>?>(null)
    /**
     * While _pagingSource is null, as after resetState, the combine starts from empty PagingData.
     * Items in a stored flow are already VoteState, so mapPagingFlow here passes them through its
     * cast branch. PagingUpdateTransform receives the pages, the vote state map and the removed id
     * set each time any of the three emits.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingData: Flow<PagingData<VoteState>> = _pagingSource
        .flatMapLatest { pagingFlow ->
            // Removed votes and refreshed or voted states are laid over the pages as they change.
            combine(
                pagingFlow?.mapPagingFlow() ?: flowOf(PagingData.empty()),
                _voteStates,
                _removedVoteIds,
                PagingUpdateTransform(),
            )
        }
        .cachedIn(viewModelScope)
}
