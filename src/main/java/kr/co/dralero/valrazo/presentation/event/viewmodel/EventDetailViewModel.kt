/*
 * Loads one event's detail and exposes it, plus derived button text, apply signals, wish state,
 * wish count and an EventWinner result, through LiveData observed on the main thread. The eventId
 * field (and optionally userId) must be set before loadEventDetail; onApplyClicked,
 * loadEventResult and applyWishToggle then work from the loaded detail and do nothing while none
 * is loaded. Each network call shows loading on subscribe, hides it on success or error, and adds
 * its subscription to disposables.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.event.content.AdEventContent
import app.event.content.EventStatus
import app.event.content.EventWinner
import app.res.StringRes
import app.user2.UserProfile
import base.LoadingViewModel
import base.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.util.ResourceProvider

@HiltViewModel
class EventDetailViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val resourceProvider: ResourceProvider,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val getUserIdUseCase: GetUserNameUseCase
) :
    LoadingViewModel() {

    /**
     * Sent unchanged to fetchEventReward, so leaving it at the default 0 requests event 0.
     */
    var eventId: Int = 0

    /**
     * Raw value; requests read it only through validUserId, which filters out unusable ids.
     */
    var userId: Int? = null

    var label: String? = null

    var pending: Boolean = false

    private val _eventDetail: MutableLiveData<AdEventContent> = MutableLiveData()
    val eventDetailData: LiveData<AdEventContent> = _eventDetail

    private val _itemWishResult: MutableLiveData<Boolean> = MutableLiveData()
    val itemWishedData: LiveData<Boolean> = _itemWishResult

    private val _eventResult: MutableLiveData<EventWinner> = MutableLiveData()
    val detailResultData: LiveData<EventWinner> = _eventResult

    private val _applyEvent: MutableLiveData<OneShot<EventStatus>> = MutableLiveData()
    val applyEventData: LiveData<OneShot<EventStatus>> = _applyEvent

    private val _wishResult: MutableLiveData<Boolean> = MutableLiveData()
    val wishedData: LiveData<Boolean> = _wishResult

    private val _wishCountResult: MutableLiveData<Int> = MutableLiveData()
    val wishCountData: LiveData<Int> = _wishCountResult

    /**
     * Recomputed whenever a new detail is posted; ANNOUNCED and ANNOUNCED_CLOSED share one label,
     * and the when covers every status.
     */
    val buttonText: LiveData<String> = _eventDetail.map { event ->
        when (event.status) {
            EventStatus.OPEN -> resourceProvider.getString(StringRes.event_bottom_button_apply)
            EventStatus.APPLIED -> resourceProvider.getString(StringRes.event_bottom_button_view_apply)
            EventStatus.ANNOUNCED,
            EventStatus.ANNOUNCED_CLOSED -> resourceProvider.getString(StringRes.event_bottom_button_announce)
            EventStatus.CLOSED -> resourceProvider.getString(StringRes.event_bottom_button_close)
        }
    }

    val currentUser: UserProfile?
        get() = getUserUseCase.observeUserPreference()

    val detailEventId: Int?
        get() = _eventDetail.value?.eventId

    /**
     * Returns null for a missing, zero or negative id, so userId = -1 reaches fetchEventReward as
     * null.
     */
    fun validUserId(): Int? {
        val userId = userId
        if (userId == null || userId <= 0) {
            return null
        }
        return userId
    }

    /**
     * Posts nothing if no detail is loaded or its status is null.
     */
    fun onApplyClicked() {
        _eventDetail.value?.status?.let { status ->
            _applyEvent.value = OneShot(status)
        }
    }

    /**
     * The returned flag goes to itemWishedData, not to wishedData; errors are ignored and leave
     * the previous value.
     */
    fun toggleWish(id: Long) {
        eventRepository.fetchEventAllChecked(id).observeOn(AndroidSchedulers.mainThread()).subscribeResult(
            onSuccess = { isWish ->
                _itemWishResult.value = isWish
            },
            onError = { }
        ).also {
            disposables.add(it)
        }
    }

    fun loadEventDetail() {

        // Failures set a ShowErrorEffect, and doOnEvent hides loading on both outcomes.
        eventRepository.fetchEventReward(eventId, validUserId())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }
            .subscribeResult(
                onSuccess = { eventDetail ->
                    _eventDetail.value = eventDetail
                },
                onError = {
                    setError(ShowErrorEffect())
                }
            ).also {
                disposables.add(it)
            }
    }

    fun loadEventResult() {
        // Uses the loaded detail's id rather than the eventId field, and returns silently before
        // any detail has loaded.
        val eventId = detailEventId ?: return

        eventRepository.cancelEntry(eventId, getUserIdUseCase.getUserName())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }
            .subscribeResult(
                onSuccess = { event ->
                    _eventResult.value = event
                },
                onError = { }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Allowed when no detail is loaded; otherwise the answer comes from the detail's isEndedBefore
     * check.
     */
    fun isWishAllowed(currentTimeUtc: Long): Boolean {
        return _eventDetail.value?.isEndedBefore(currentTimeUtc) ?: true
    }

    fun applyWishToggle() {
        // The last successful toggle takes priority over the detail's flag, so calls alternate:
        // with isWished false, the first call adds and stores true, and the next call unwishes.
        val isWished = _wishResult.value ?: _eventDetail.value?.isWished ?: false
        val eventId = detailEventId ?: return

        val response = when (isWished) {
            false -> eventRepository.addWishEvent(getUserIdUseCase.getUserName(), eventId)
            true -> eventRepository.unwishEvent(eventId, getUserIdUseCase.getUserName())
        }

        response
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnEvent { _, _ -> hideLoading() }
            .subscribeResult(
                onSuccess = { winner ->
                    if (winner.meta.isSuccess) {
                        // The state flips only when meta reports success; the posted count may be
                        // null if the response has no data.
                        _wishResult.value = !isWished
                        _wishCountResult.value = winner.data?.wishCount
                    }
                },
                onError = { }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Error marker passed to setError when loading the detail fails.
     */
    class ShowErrorEffect : LoadingViewModel.ErrorInfo()
}
