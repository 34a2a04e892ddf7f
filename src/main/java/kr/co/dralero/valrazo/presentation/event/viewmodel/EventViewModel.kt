/*
 * Turns event-screen intents into state for a web view and its native bridge. handleIntent is the
 * single entry point: Load derives the page URL into eventState, bridge actions and ShareEvent
 * become one-off values on effects, and FetchEventContent and CheckAllEventCount run repository
 * Singles whose results land in LiveData. Rx subscriptions are collected in disposables, while
 * effect emissions run in viewModelScope. eventTitle, eventImage and eventSubtitle read from
 * whatever eventDetail last received, so they return null until a fetch succeeds.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.BridgeAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.bridge.WebEvent
import app.event.content.EventContent
import app.event.content.EventStatus
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import logging.Logger2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle

@HiltViewModel
class EventWebViewModel @Inject constructor(
    @Named("eventUrl") private val eventUrl: String,
    private val eventRepository: EventRepository,
    private val getUserIdUseCase: GetUserNameUseCase
) : BaseViewModel<UiIntent>() {

    /**
     * Holds the last successfully fetched content; a failed fetch leaves the previous value in
     * place.
     */
    private val mutableEventDetail = MutableLiveData<EventContent>()
    val eventDetail: LiveData<EventContent>
        get() = mutableEventDetail

    private val mutableLoadingState = MutableStateFlow(LoadingState())
    val loadingState: StateFlow<LoadingState> get() = mutableLoadingState

    private val mutableEventState = MutableStateFlow(EventState())
    val eventState: StateFlow<EventState> get() = mutableEventState

    /**
     * With no replay and no extra buffer, an effect emitted while nothing collects is dropped
     * rather than queued, so the screen must be collecting before bridge actions arrive.
     */
    private val mutableEffects = MutableSharedFlow<Any>()
    val effects: SharedFlow<Any> get() = mutableEffects

    /**
     * Receives the Boolean from fetchEventAllChecked; stays unset until the first successful call.
     */
    private val mutableLikeState = MutableLiveData<Boolean>()
    val likeState: LiveData<Boolean>
        get() = mutableLikeState

    override fun handleIntent(intent: UiIntent) {
        // Intents not matched below fall into the empty else branch and are ignored.
        when (intent) {
            is EventIntent.Load -> {
                // Re-enters handleIntent with a bridge action, so loadingState is reset through
                // the same branch the web bridge uses.
                handleIntent(
                    BridgeAction.ShowBackgroundProgress(false)
                )
                // The fresh timestamp makes each Load produce an unequal state, for example two
                // Loads of event 7 both build the same URL, yet StateFlow still emits the second
                // one.
                mutableEventState.update {
                    it.copy(
                        url = buildEventUrl(intent.eventId),
                        timestamp = System.currentTimeMillis()
                    )
                }
            }

            is EventIntent.ShareEvent -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        EventEffect.ShareEvent(intent.eventId)
                    )
                }
            }

            is EventIntent.FetchEventContent -> {
                loadEvent(intent.eventId)
            }

            is EventIntent.CheckAllEventCount -> {
                fetchLikeStatus(intent.lastTime)
            }

            is BridgeAction.ShowBackgroundProgress -> {
                // The action's own flag is not read; loadingState is set to false whatever it
                // carries.
                mutableLoadingState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }

            is BridgeAction.Dismiss -> {
                mutableLoadingState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }

            is BridgeAction.Refresh -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        WebEvent.Refresh
                    )
                }
            }

            is BridgeAction.OsShareLink -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        WebEvent.OsShareLink(
                            shareLink = intent.shareLink
                        )
                    )
                }
            }

            is BridgeAction.GetLocation -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        WebEvent.GetLocation(
                            callbackId = intent.callbackId
                        )
                    )
                }
            }

            is BridgeAction.GetAppAlarmSetting -> {
                viewModelScope.launch {
                    mutableEffects.emit(
                        WebEvent.GetAppAlarmSetting(
                            callbackId = intent.callbackId
                        )
                    )
                }
            }

            else -> {}
        }
    }

    private fun loadEvent(eventIndex: Int) {
        // An index of 0 means there is no event to load
        if (eventIndex == 0) {
            Logger2.d("이벤트 상세에서 eventIndex가 0인 경우")
            setError(EventDetailViewModel2.EventNotFound())
            return
        }
        // The user name is read at call time and refresh is fixed to true for every fetch.
        eventRepository
                .fetchEventDetail(
                    eventIndex = eventIndex,
                    userId = getUserIdUseCase.getUserName(),
                    refresh = true
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnEvent { _, _ -> hideLoading() }
                .subscribeSingle(
                    onSuccess = { mutableEventDetail.value = it },
                    onError = { setError(EventDetailViewModel2.EventNotFound()) }
                )
                .addTo(disposables)
    }

    /**
     * Maps coverImage to eventTitle; each of these three getters returns null while eventDetail is
     * empty.
     */
    val eventTitle: String? get() = eventDetail.value?.coverImage

    val eventImage: EventStatus? get() = eventDetail.value?.status

    val eventSubtitle: String? get() = eventDetail.value?.title

    private fun fetchLikeStatus(timestamp: Long) {
        // Errors are swallowed, so a failure leaves likeState at its previous value.
        eventRepository
                .fetchEventAllChecked(timestamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle(
                    onSuccess = { mutableLikeState.value = it },
                    onError = {}
                )
                .addTo(disposables)
    }

    /**
     * Joins the injected base and the id with a slash; id 42 yields the base followed by /42.
     */
    private fun buildEventUrl(eventId: Int): String = "$eventUrl/$eventId"

    sealed class EventIntent : UiIntent {
        data class Load(
            val eventId: Int
        ) : EventIntent()

        data class ShareEvent(val eventId: Int) : EventIntent()

        data class FetchEventContent(val eventId: Int) : EventIntent()

        data class CheckAllEventCount(val lastTime: Long) : EventIntent()
    }

    /**
     * Defaults stand for the state before any Load: no URL and a zero timestamp.
     */
    data class EventState(
        val url: String = "",
        val timestamp: Long = 0L
    ) : UiState

    data class LoadingState(
        val isLoading: Boolean = false
    ) : UiState

    /**
     * Shares the effects stream with WebEvent values, which is why that flow is typed Any.
     */
    sealed class EventEffect : UiState {
        data class ShareEvent(
            val eventId: Int
        ) : EventEffect()
    }
}
