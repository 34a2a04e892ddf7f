/*
 * Loads the event list and event details for the current user and keeps per-ad action flags.
 * cacheEvents registers each ad id with a new tracking id. After that, getEventCode returns that
 * id, and each of the two toggle checks reports true once per ad id. Lookups for an ad id that was
 * never cached give an empty code or false. Load failures go through the LoadingViewModel error
 * state.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import app.event.content.EventDto
import java.util.UUID
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import app.category.selection.EventActionHistory
import app.user2.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EventViewModel3 @Inject constructor(
    private val eventRepository: EventRepository,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val userIdUseCase: GetUserNameUseCase
) : LoadingViewModel() {

    private val mutableEvents = MutableLiveData<List<EventDto>>()
    private val events: LiveData<List<EventDto>> = mutableEvents
    /**
     * Keyed by ad id; events without ad info get no entry.
     */
    private val eventStates = HashMap<Int?, EventActionHistory?>()

    // Ad id of the most recently loaded event detail.
    private var pendingEventId: Int? = null

    /**
     * Queried from the use case on every read and not cached here.
     */
    val user: UserProfile?
        get() = getUserUseCase.observeUserPreference()

    fun loadEvent(eventId: Int) {
        val disposable = subscribeResult(
            eventRepository.fetchEventDetail(eventId, userIdUseCase.getUserName())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnEvent { _, _ -> hideLoading() },
            // An event without ad info leaves no ad id.
            { pendingEventId = it.adInfo?.getAdId() },
            { setError(EventFormViewModel.ErrorEvent()) }
        )
        disposable.addTo(disposables)
    }

    fun loadEventsForUser(userId: String) {
        val disposable = subscribeResult(
            eventRepository.fetchEvents(userId, 1).observeOn(AndroidSchedulers.mainThread()),
            { mutableEvents.postValue(it.data.orEmpty()) },
            { setError(LoadingViewModel.NoErrorInfo()) }
        )
        disposable.addTo(disposables)
    }

    fun getEvents(): LiveData<List<EventDto>> = events

    fun getEventCode(key: Int): String {
        // An unknown ad id yields an empty string.
        return eventStates[key]?.trackingId.orEmpty()
    }

    // Returns true only the first time it is called for a cached ad id.
    fun toggleFirstCheck(key: Int): Boolean {
        val state = eventStates[key] ?: return false
        val result = !state.isMoveEventContentsActivity
        if (result) {
            state.isMoveEventContentsActivity = true
        }
        return result
    }

    // Returns true only the first time it is called for a cached ad id.
    fun toggleSecondCheck(key: Int): Boolean {
        val state = eventStates[key] ?: return false
        val result = !state.isViewableImpressionLogSend
        if (result) {
            state.isViewableImpressionLogSend = true
        }
        return result
    }

    fun cacheEvents(events: List<EventDto>) {
        events.map { event ->
            event.adInfo?.let {
                // put replaces any existing entry, so caching the same ad id again gives it a new
                // tracking id and resets both toggle flags.
                eventStates.put(it.getAdId(), EventActionHistory(UUID.randomUUID().toString()))
            }
        }
    }
}
