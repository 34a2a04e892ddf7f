/*
 * Backs a screen that shows an editor's content and its comments and relays web bridge requests,
 * turning repository and use-case calls into LiveData results, callbacks or events. The current
 * editor lives in the public editor field, which callers may set and which fetchContentDetail and
 * observeSelectedEditor replace. markEditorViewed, isSubscribable, updateSubscription and
 * setMaxViewCount read that field, so they do nothing, return false or throw until it is set.
 * One-shot requests either return a new LiveData that is filled when the call finishes, or report
 * through success and error callbacks from a coroutine in viewModelScope. Bridge intents go
 * through toAction into commands, and handleAction turns those commands into WebEvent values on
 * events.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import app.accuse.AccuseFlowUseCase
import app.support.flows.SupportFlowD as GetAccuseBeautyonCommentOptionsUseCase
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.WebEvent
import app.product.model.CommentEntity
import result2.Result
import app.lorlezo.LorleZoContent
import app.lorlezo.LorleZoContentDetail
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.retrofit.handleCall
import app.model2.Accuse
import result.AccuseResult
import app.event.content.SuccessResponse
import retrofit2.HttpException
import app.user2.UserProfile

/**
 * Hilt supplies the dependencies; the two aliased use cases serve the report-option and
 * report-submission paths.
 */
@HiltViewModel
class LorleZoCommentViewModel @Inject constructor(
    private val lorleZoRepository: EditorRepository,
    private val userUseCase: ObserveUserPreferenceUseCase,
    private val getAccuseBeautyonCommentOptionsUseCase: GetAccuseBeautyonCommentOptionsUseCase,
    private val accuseLorleZoCommentUseCase: AccuseFlowUseCase
) : IntentViewModel() {

    /**
     * Built with no replay and no buffer, so an event emitted while nothing collects is dropped
     * and later subscribers never see it.
     */
    private val _events = MutableSharedFlow<WebEvent>()
    val events: SharedFlow<WebEvent>
        get() = _events

    /**
     * Read-only view of _detail, which only fetchContentDetail writes, and only when the response
     * carries a detail.
     */
    val detail: LiveData<LorleZoContentDetail>
        get() = _detail
    private val _detail = MutableLiveData<LorleZoContentDetail>()

    /**
     * Current editor shared by the subscription and view-count methods; observeSelectedEditor and
     * fetchContentDetail overwrite it with fresher copies.
     */
    var editor: Editor? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; this class
     * neither reads nor writes it.
     */
    lateinit var userId: String

    /**
     * Both flags start false and nothing in this class changes them, so any change comes from
     * bindings or callers.
     */
    val isEnabled = ObservableBoolean(false)
    val isChecked = ObservableBoolean(false)

    /**
     * Counts a view only for an editor that is not subscribed, and does nothing while editor is
     * null.
     */
    fun markEditorViewed() {
        editor?.run {
            if (!isSubscribed) {
                lorleZoRepository.incrementViewCount(index)
            }
        }
    }

    fun deleteComment(
        itemId: Int,
        commentId: Int,
        onDelete: (Boolean) -> Unit,
        onError: () -> Unit
    ) {
        // Success means the first value of the repository flow arrived without an exception; that
        // value is ignored. A 409 maps to onDelete(false), and every other failure maps to
        // onError.
        viewModelScope.launch {
            try {
                lorleZoRepository.observeComments(itemId, commentId).first()
                onDelete(true)
            } catch (throwable: Throwable) {
                // HTTP 409 (conflict) is reported as an unsuccessful delete
                if (throwable is HttpException && throwable.code() == 409) {
                    onDelete(false)
                } else {
                    onError()
                }
            }
        }
    }

    fun loadItemsPage(
        itemId: Int,
        offset: Int,
        onFetch: (List<CommentEntity>) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Page size is fixed at 50; only the first emission is taken, and any thrown error
                // goes to onError instead of onFetch.
                val comments = lorleZoRepository.observeItemsPage(
                    itemId,
                    offset,
                    50
                ).first()
                onFetch(comments)
            } catch (throwable: Throwable) {
                onError()
            }
        }
    }

    /**
     * Each emission replaces the LiveData value with the options mapped through Accuse.create, and
     * an upstream error becomes a failure Result. The LiveData is returned empty and filled later.
     */
    fun loadAccuseOptions(): LiveData<Result<List<Accuse>>> {
        val liveData = MutableLiveData<Result<List<Accuse>>>()
        viewModelScope.launch {
            getAccuseBeautyonCommentOptionsUseCase.getFlow().catch {
                liveData.value = Result.failure(it)
            }.collect {
                liveData.value = Result.success(it.map { Accuse.create(it) })
            }
        }
        return liveData
    }

    /**
     * While editor is null every emission maps to null. Otherwise the editor with the same index
     * is looked up in the latest collection and stored back into editor; if no match is found,
     * null is emitted and the old editor is kept.
     */
    fun observeSelectedEditor(): LiveData<Editor?> {
        return lorleZoRepository.getEditorsLiveData().map { result ->
            editor?.let { _ ->
                result[editor!!.index]?.also {
                    editor = it
                }
            }
        }
    }

    /**
     * A successful response always yields a success Result, but _detail and editor are updated
     * only when content.detail is non-null.
     */
    fun fetchContentDetail(editorIndex: Int): LiveData<Result<LorleZoContent>> {
        val liveData: MutableLiveData<Result<LorleZoContent>> = MutableLiveData()
        handleCall(
            call = lorleZoRepository.fetchEditorDetail(editorIndex),
            onSuccess = { content ->
                content.detail?.let {
                    _detail.value = it
                    editor = it.editor
                }
                liveData.value = Result.success(content)
            },
            onFailure = {
                liveData.value = Result.failure(it)
            }
        )
        return liveData
    }

    /**
     * Returns the preference at the moment of the call, not a stream, and may be null.
     */
    fun loadUserPreference(): UserProfile? {
        return userUseCase.observeUserPreference()
    }

    /**
     * Like the other handleCall wrappers, the LiveData stays empty until handleCall runs onSuccess
     * or onFailure, which then set exactly one Result.
     */
    fun loadThemeSubscribed(themeIndex: Int): LiveData<Result<Boolean>> {
        val liveData: MutableLiveData<Result<Boolean>> = MutableLiveData()
        handleCall(
            call = lorleZoRepository.fetchThemeSubscribed(themeIndex),
            onSuccess = {
                liveData.value = Result.success(it)
            },
            onFailure = {
                liveData.value = Result.failure(it)
            }
        )
        return liveData
    }

    /**
     * Same pattern as loadThemeSubscribed, using the editor-level call.
     */
    fun loadEditorSubscribed(index: Int): LiveData<Result<Boolean>> {
        val liveData: MutableLiveData<Result<Boolean>> = MutableLiveData()
        handleCall(
            call = lorleZoRepository.fetchEditorSubscribed(index),
            onSuccess = {
                liveData.value = Result.success(it)
            },
            onFailure = {
                liveData.value = Result.failure(it)
            }
        )
        return liveData
    }

    /**
     * All three must hold: an editor that is neither subscribed nor completed, and the repository
     * check for its index must be true. For example, isSubscribed false, isCompleted false and a
     * repository answer of true give true; a null editor gives false.
     */
    fun isSubscribable(): Boolean {
        return editor?.let { editor ->
            editor.isSubscribed.not()
                    && editor.isCompleted.not()
                    && lorleZoRepository.isSubscribed(editor.index)
        } ?: false
    }

    fun postComment(
        itemId: Int,
        replyTo: Int?,
        comment: String,
        deviceInfo: String,
        onUpdate: (CommentEntity) -> Unit,
        onError: () -> Unit
    ) {
        // Only the first emitted CommentEntity is used and passed to onUpdate; any exception goes
        // to onError.
        viewModelScope.launch {
            try {
                val result = lorleZoRepository.postComment(
                    itemId,
                    replyTo,
                    comment,
                    deviceInfo
                ).first()
                onUpdate(result)
            } catch (throwable: Throwable) {
                onError()
            }
        }
    }

    /**
     * action is compared exactly with "X", which selects the first call; any other string,
     * including lowercase "x", selects the second.
     */
    fun updateRating(index: Int, action: String): LiveData<Result<Boolean>> {
        val liveData: MutableLiveData<Result<Boolean>> = MutableLiveData()
        if (action == "X") {
            handleCall(
                lorleZoRepository.fetchCommentReplies(index),
                onSuccess = { liveData.value = Result.success(it) },
                onFailure = { liveData.value = Result.failure(it) }
            )
        } else {
            handleCall(
                lorleZoRepository.fetchEditorsByTheme(index),
                onSuccess = { liveData.value = Result.success(it) },
                onFailure = { liveData.value = Result.failure(it) }
            )
        }
        return liveData
    }

    /**
     * Same branching as updateRating: exactly "X" takes the first call and every other value takes
     * the second.
     */
    fun updateLike(index: Int, action: String): LiveData<Result<Boolean>> {
        val liveData: MutableLiveData<Result<Boolean>> = MutableLiveData()
        if (action == "X") {
            handleCall(
                lorleZoRepository.deleteComment(index),
                onSuccess = { liveData.value = Result.success(it) },
                onFailure = { liveData.value = Result.failure(it) }
            )
        } else {
            handleCall(
                lorleZoRepository.fetchCommentLike(index),
                onSuccess = { liveData.value = Result.success(it) },
                onFailure = { liveData.value = Result.failure(it) }
            )
        }
        return liveData
    }

    /**
     * checkNotNull throws IllegalStateException when no editor is set. The request asks for the
     * opposite of the current state: isSubscribed false sends true. The local flag changes only if
     * response.success is true; a false response still gives a success Result.
     */
    fun updateSubscription(): LiveData<Result<SuccessResponse>> {
        val liveData = MutableLiveData<Result<SuccessResponse>>()
        val editor = checkNotNull(editor)
        val newSubscribed = !editor.isSubscribed

        handleCall(
            call = lorleZoRepository.updateSubscription(editor.index, newSubscribed),
            onSuccess = { response ->
                if (response.success) {
                    editor.isSubscribed = newSubscribed
                }
                liveData.value = Result.success(response)
            },
            onFailure = {
                liveData.value = Result.failure(it)
            })
        return liveData
    }

    /**
     * Each command is turned into its WebEvent and emitted in its own coroutine, so a slow
     * collector does not block the caller. A command with no branch here, such as Refresh, emits
     * nothing.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is BridgeCommand.ShowBackgroundProgress -> {
                viewModelScope.launch {
                    _events.emit(WebEvent.ShowBackgroundProgress(action.allowsUserInteraction))
                }
            }
            is BridgeCommand.Cancel -> {
                viewModelScope.launch {
                    _events.emit(WebEvent.Done)
                }
            }
            is BridgeCommand.GetAppAlarmSetting -> {
                viewModelScope.launch {
                    _events.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
                }
            }
            is BridgeCommand.GetLocation -> {
                viewModelScope.launch {
                    _events.emit(WebEvent.GetLocation(action.callbackId))
                }
            }
            is BridgeCommand.Close -> {
                viewModelScope.launch {
                    _events.emit(WebEvent.Close(action.callbackId))
                }
            }
            is BridgeCommand.SetTitle -> {
                viewModelScope.launch {
                    _events.emit(WebEvent.SetTitle(action.title))
                }
            }
        }
    }

    /**
     * Dismiss becomes Cancel, which handleAction turns into WebEvent.Done. Any intent not listed
     * becomes Refresh.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is BridgeAction.ShowBackgroundProgress -> {
                BridgeCommand.ShowBackgroundProgress(
                    allowsUserInteraction = intent.allowsUserInteraction
                )
            }
            is BridgeAction.Dismiss -> {
                BridgeCommand.Cancel
            }
            is BridgeAction.GetAppAlarmSetting -> {
                BridgeCommand.GetAppAlarmSetting(intent.callbackId)
            }
            is BridgeAction.GetLocation -> {
                BridgeCommand.GetLocation(intent.callbackId)
            }
            is BridgeAction.Close -> {
                BridgeCommand.Close(intent.callbackId)
            }
            is BridgeAction.SetTitle -> {
                BridgeCommand.SetTitle(intent.title)
            }
            else -> {
                BridgeCommand.Refresh
            }
        }
    }

    /**
     * Every emission overwrites the value: Success gives true, Conflict gives false, any other
     * result gives a failure with a plain Exception, and a flow error gives a failure carrying
     * that error.
     */
    fun accuseComment(beautyonId: Int, commentId: Int, reason: String): LiveData<Result<Boolean>> {
        val liveData = MutableLiveData<Result<Boolean>>()
        viewModelScope.launch {
                accuseLorleZoCommentUseCase.report(beautyonId, commentId, reason).catch {
                    liveData.value = Result.failure(it)
                }.collect {
                    if (it == AccuseResult.Success) {
                        liveData.value = Result.success(true)
                    } else if (it == AccuseResult.Conflict) {
                        liveData.value = Result.success(false)
                    } else {
                        liveData.value = Result.failure(Exception())
                    }
                }
        }
        return liveData
    }

    /**
     * Does nothing while editor is null.
     */
    fun setMaxViewCount() {
        editor?.let {
            lorleZoRepository.setViewCountMax(it.index)
        }
    }
}
