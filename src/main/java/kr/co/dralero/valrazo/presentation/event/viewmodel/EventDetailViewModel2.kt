/*
 * Turns bridge intents from a web page into commands and then into WebEvent values on a shared
 * flow, and loads event detail, comments, wish state and report options from the repository and
 * use cases into LiveData. toAction maps a BridgeAction intent to a BridgeCommand, and
 * handleAction turns the commands it recognizes into WebEvent emissions. The Rx requests switch to
 * the main thread before setting LiveData, and most of them are added to the shared disposables
 * container. The eventIndex property must be set before loadEventDetail, loadEventWinner,
 * reportComment and updateWishState are called, because all of them read it.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import app.accuse.AccuseCommentUseCase
import app.model2.Accuse
import app.support.flows.SupportFlowD as GetAccuseBeautyonCommentOptionsUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import base.LoadingViewModel
import app.brand.model.BrandDto
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.WebEvent
import result2.Result
import app.product.model.CommentEntity
import app.event.content.EventContent
import app.event.content.EventStatus
import app.event.content.EventWinner
import api.envelope.BaseResponse
import app.event.content.WishEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import logging.Logger
import app.user2.UserProfile

/**
 * 브릿지 인텐트를 액션으로 변환해 웹 이벤트로 내보내고, 이벤트 상세 관련 데이터를 조회합니다.
 * */
@Suppress("NAME_SHADOWING")
@HiltViewModel
class EventDetailViewModel2 @Inject constructor(
    private val eventRepository: EventRepository,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val getUserIdUseCase: GetUserNameUseCase,
    private val getAccuseBeautyonCommentOptionsUseCase: GetAccuseBeautyonCommentOptionsUseCase,
    private val accuseEventCommentUseCase: AccuseCommentUseCase,
) : IntentViewModel() {

    /**
     * With the default settings of MutableSharedFlow there is no replay and no buffer, so an event
     * emitted while nothing collects webEvents is dropped, and a collector that starts later never
     * sees it.
     */
    private val _webEvents = MutableSharedFlow<WebEvent>()
    val webEvents: SharedFlow<WebEvent> = _webEvents
    private val _eventDetail = MutableLiveData<EventContent>()
    val eventDetail: LiveData<EventContent> = _eventDetail
    /**
     * These getters read the current detail value on each access, so they return null until
     * loadEventDetail has delivered a result.
     */
    val brand: BrandDto? get() = eventDetail.value?.brand
    val coverImage: String? get() = eventDetail.value?.coverImage
    val status: EventStatus? get() = eventDetail.value?.status
    val title: String? get() = eventDetail.value?.title
    private val _summaryCheck = MutableLiveData<Boolean>()
    val summaryCheck: LiveData<Boolean> = _summaryCheck
    private val _wishResult = MutableLiveData<BaseResponse<WishEvent>>()
    val wishResult: LiveData<BaseResponse<WishEvent>> = _wishResult
    private val _eventWinner = MutableLiveData<EventWinner>()
    val eventWinner: LiveData<EventWinner> = _eventWinner
    private val _commentStatus = MutableLiveData<Pair<CommentEntity, Boolean>>()
    val commentStatus: LiveData<Pair<CommentEntity, Boolean>> = _commentStatus
    private val _commentWriteResult = MutableLiveData<Result<CommentEntity>>()
    val commentWriteResult: LiveData<Result<CommentEntity>> = _commentWriteResult
    private val _eventList = MutableLiveData<List<CommentEntity>>()
    val eventList: LiveData<List<CommentEntity>> = _eventList

    /**
     * 0 means "not set": loadEventDetail reports EventNotFound instead of fetching when it is
     * still 0.
     */
    var eventIndex: Int = 0
    fun userProfile(): UserProfile? = getUserUseCase.observeUserPreference()
    fun userName(): String = getUserIdUseCase.getUserName()

    /**
     * Each recognized command is emitted from its own coroutine, so this method returns without
     * suspending. Any other action, including the Refresh command that toAction produces, is
     * ignored here.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is BridgeCommand.ShowBackgroundProgress -> {
                // 백그라운드 진행 표시와 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.ShowBackgroundProgress(action.allowsUserInteraction))
                }
            }

            is BridgeCommand.Cancel -> {
                // 브릿지 종료와 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.Done)
                }
            }

            is BridgeCommand.OsShareLink -> {
                // 링크 공유와 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.OsShareLink(action.shareLink))
                }
            }

            is BridgeCommand.GetAppAlarmSetting -> {
                // 앱 푸시 알람 설정과 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.GetAppAlarmSetting(action.callbackId))
                }
            }

            is BridgeCommand.GetLocation -> {
                // 위치 정보와 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.GetLocation(action.callbackId))
                }
            }

            is BridgeCommand.Close -> {
                // 창 닫기와 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.Close(action.callbackId))
                }
            }

            is BridgeCommand.SetTitle -> {
                // 타이틀 변경과 관련된 액션을 처리
                viewModelScope.launch {
                    _webEvents.emit(WebEvent.SetTitle(action.title))
                }
            }

            else -> Unit
        }
    }

    /**
     * The eventIndex parameter shadows the property, so the comment is posted to the index passed
     * in, not to the stored eventIndex.
     */
    fun writeComment(eventIndex: Int, comment: String, imgUrl: Int?, deviceInfo: String) {
        val disposable = eventRepository.postEventComment(eventIndex, comment, imgUrl, deviceInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }.subscribeResult({
                _commentWriteResult.value = Result.success(it)
            }, {
                _commentWriteResult.value = Result.failure(it)
                // A failure is reported twice: as a failed Result in commentWriteResult and as a
                // CommentWriteFailed error through setError.
                setError(CommentWriteFailed())
            })
        disposable.addTo(disposables)
    }

    /**
     * Returns a new LiveData on each call, so the caller has to observe the value returned here.
     * The report uses the stored eventIndex together with the given commentIndex.
     */
    fun reportComment(commentIndex: Int, reason: String): LiveData<Result<Boolean>> {
        val liveData = MutableLiveData<Result<Boolean>>()
        accuseEventCommentUseCase.report(eventIndex, commentIndex, reason).observeOn(AndroidSchedulers.mainThread()).subscribeResult({
            liveData.value = Result.success(it)
        }, { liveData.value = Result.failure(it) })
        return liveData
    }

    /**
     * Errors are ignored, so summaryCheck keeps its previous value when the request fails.
     */
    fun loadEventSummary(eventIndex: Long) {
        val disposable = eventRepository.fetchEventAllChecked(eventIndex).observeOn(AndroidSchedulers.mainThread()).subscribeResult({
            _summaryCheck.value = it
        }, {})
        disposable.addTo(disposables)
    }

    /**
     * Calls deleteEventComment and publishes the given comment paired with the Boolean result, so
     * the observer knows which comment the result refers to. A failure is reported as
     * CommentAccuseFailed.
     */
    fun checkCommentAvailability(accountId: Int, comment: CommentEntity) {
        val commentId = comment.commentId
        val disposable =
            eventRepository.deleteEventComment(accountId, commentId).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnEvent { _, _ -> hideLoading() }.subscribeResult({
                    _commentStatus.value = Pair(comment, it)
                }, { setError(CommentAccuseFailed()) })

        disposable.addTo(disposables)
    }

    /**
     * The request also sends the current userName() and the flag true. Its result replaces
     * eventDetail, which the getters above and isEventEnded then read.
     */
    fun loadEventDetail() {
        if (eventIndex == 0) {
            Logger.d("이벤트 상세에서 eventIndex가 0인 경우")
            setError(EventNotFound())
        } else {
            val disposable =
                eventRepository.fetchEventDetail(eventIndex, userName(), true).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading() }
                    .doOnEvent { _, _ -> hideLoading() }.subscribeResult({
                        _eventDetail.value = it
                    }, { setError(EventNotFound()) })

            disposable.addTo(disposables)
        }
    }

    /**
     * Calls cancelEntry with the stored eventIndex and the user name, and publishes the result as
     * eventWinner. Errors are ignored.
     */
    fun loadEventWinner() {
        val disposable = eventRepository.cancelEntry(eventIndex, userName())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }.subscribeResult({
                _eventWinner.value = it
            }, {})
        disposable.addTo(disposables)
    }

    /**
     * Each value the flow emits is mapped item by item with Accuse.create and replaces the
     * LiveData value, so a flow that emits several lists leaves only the last one. catch handles
     * only upstream errors and turns them into a failed Result. The nested it in the map is the
     * reason for the NAME_SHADOWING suppression.
     */
    fun loadAccuseOptions(): LiveData<Result<List<Accuse>>> {
        val liveData = MutableLiveData<Result<List<Accuse>>>()
        viewModelScope.launch {
            getAccuseBeautyonCommentOptionsUseCase.getFlow().catch {
                liveData.value = Result.failure(it)
            }.collect {
                val options = it.map {
                    Accuse.create(it)
                }
                liveData.value = Result.success(options)
            }
        }
        return liveData
    }

    /**
     * The page size is fixed at 50. Each page replaces eventList instead of being appended to it,
     * and errors leave the list unchanged.
     */
    fun loadEventList(page: Int, type: Int) {
        val disposable =
            eventRepository.fetchEventList(page, type, 50).observeOn(AndroidSchedulers.mainThread()).subscribeResult({
                _eventList.value = it
            }, {})
        disposable.addTo(disposables)
    }

    /**
     * The mapping is one to one except that Dismiss becomes Cancel. For example,
     * BridgeAction.Dismiss becomes BridgeCommand.Cancel, which handleAction emits as
     * WebEvent.Done. Any unmatched intent becomes Refresh.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.OsShareLink -> BridgeCommand.OsShareLink(intent.shareLink)
            is BridgeAction.GetAppAlarmSetting -> BridgeCommand.GetAppAlarmSetting(intent.callbackId)
            is BridgeAction.GetLocation -> BridgeCommand.GetLocation(intent.callbackId)
            is BridgeAction.Close -> BridgeCommand.Close(intent.callbackId)
            is BridgeAction.SetTitle -> BridgeCommand.SetTitle(intent.title)
            else -> BridgeCommand.Refresh
        }
    }

    /**
     * isWished is the state before the toggle: false calls addWishEvent and true calls
     * unwishEvent. Note that the two calls take the user name and eventIndex in opposite order.
     * Both return the same response type, so one chain handles either branch.
     */
    fun updateWishState(isWished: Boolean) {
        val disposable = if (!isWished) {
            eventRepository.addWishEvent(userName(), eventIndex)
        } else {
            eventRepository.unwishEvent(eventIndex, userName())
        }.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }.subscribeResult({
                _wishResult.value = it
            }, {})

        disposable.addTo(disposables)
    }

    /**
     * Returns true while no detail is loaded, so an event whose detail has not arrived is treated
     * as ended. Once detail is present, the answer comes from isEndedBefore(serverTime).
     */
    fun isEventEnded(serverTime: Long): Boolean {
        return eventDetail.value?.isEndedBefore(serverTime) ?: true
    }

    // 이벤트 상세 조회, 댓글 작성, 댓글 신고 실패 시 setError로 전달하는 에러
    class EventNotFound : LoadingViewModel.ErrorInfo()

    /**
     * Passed to setError when posting a comment fails.
     */
    class CommentWriteFailed : LoadingViewModel.ErrorInfo()

    /**
     * Passed to setError when the deleteEventComment request in checkCommentAvailability fails.
     */
    class CommentAccuseFailed : LoadingViewModel.ErrorInfo()
}
