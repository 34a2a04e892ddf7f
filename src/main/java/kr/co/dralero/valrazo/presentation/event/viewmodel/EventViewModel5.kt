/*
 * A Hilt view model that loads event categories into LiveData and runs one paged event stream at a
 * time, mapping each page to EventItem and publishing it as PagingData. refreshEvents picks the
 * default source for event id 5 and the user-specific source for any other id. Both loaders
 * dispose the current paging subscription before starting a new one. Each source also reports a
 * page's items and total size through eventPage. A per-ad state map gives each ad id a random
 * tracking id and two flags that callers can claim only once.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import app.category.model.EventEntity
import repository.EventRepository
import app.category.selection.EventActionHistory
import app.category.selection.EventItem
import app.category.selection.FetchEvent
import app.category.selection.toEventDetail
import app.category.selection.toEventItem
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks

@HiltViewModel
class EventViewModel5 @Inject constructor(private val eventRepository: EventRepository) : LoadingViewModel() {

    /**
     * Copy of the last non-null category result, read by getEventItemId; it stays null until a
     * load succeeds with data.
     */
    private var events: ArrayList<EventEntity.EventCategoryEntity>? = null

    private val _eventSubject: PublishSubject<Any> = PublishSubject.create()
    private val eventListLiveData = MediatorLiveData<List<EventEntity.EventCategoryEntity>>()
    private val _pagingLiveData = MutableLiveData<PagingData<EventItem>>()
    private var pagingDisposable: Disposable? = null

    val eventSubject: PublishSubject<Any>
        get() = _eventSubject

    val eventList: LiveData<List<EventEntity.EventCategoryEntity>>
        get() = eventListLiveData

    private val _pagingData = _pagingLiveData

    val pagingData: LiveData<PagingData<EventItem>>
        get() = _pagingData

    private val _eventPageLiveData = MutableLiveData<FetchEvent>()

    val eventPage: LiveData<FetchEvent>
        get() = _eventPageLiveData

    /**
     * Keyed by the adId of each registered item's adInfo; each entry holds a tracking id and the
     * navigation and impression flags.
     */
    private val eventStates: HashMap<Int?, EventActionHistory> = HashMap()

    fun loadEventList() {
        eventRepository.observeCategories()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSingle(
                onSuccess = {
                    if (it != null) events = ArrayList(it)
                    eventListLiveData.value = it
                },
                onError = {}
            ).addTo(disposables)
    }

    fun loadPagedEvents(userId: String?, eventId: Int, currentSectionId: Int) {
        // Disposing first keeps an older stream from overwriting _pagingLiveData after a newer
        // load has started.
        pagingDisposable?.dispose()
        // A null userId is sent as an empty string; postValue lets the page callback publish from
        // any thread.
        pagingDisposable = eventRepository.pagedUserEvents(userId.orEmpty(), eventId, currentSectionId) { eventList, totalSize ->
            _eventPageLiveData.postValue(FetchEvent(eventList.map { it.toEventDetail() }, totalSize))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cachedIn(viewModelScope)
            .subscribeWithCallbacks(
                onSuccess = { data ->
                    _pagingLiveData.value =
                        data.map { item -> item.toEventDetail() }
                },
                onError = {}
            )
            .addTo(disposables)
    }

    fun getEventItemId(position: Int): Int? {
        // A position outside the list makes ArrayList.get throw; null comes back only when nothing
        // is loaded yet or the entry has no id.
        return events?.get(position)?.id
    }

    fun getEventUuid(itemId: Int): String {
        // Ids never registered, or cleared, yield an empty string.
        return eventStates[itemId]?.trackingId ?: ""
    }

    /**
     * Returns true only on the first call for a registered id, setting the flag; later calls and
     * unknown ids return false, so a second tap on the same ad gives false.
     */
    fun alreadyMoveEventContentsActivity(itemId: Int): Boolean {
        val actionModel = eventStates[itemId] ?: return false
        if (actionModel.isMoveEventContentsActivity) return false
        actionModel.isMoveEventContentsActivity = true
        return true
    }

    /**
     * Works like alreadyMoveEventContentsActivity but on a separate impression flag, so each log
     * can be claimed once independently.
     */
    fun alreadyEventLogSend(itemId: Int): Boolean {
        val actionModel = eventStates[itemId] ?: return false
        if (actionModel.isViewableImpressionLogSend) return false
        actionModel.isViewableImpressionLogSend = true
        return true
    }

    fun clearEventStates() {
        eventStates.clear()
    }

    /**
     * Items without adInfo are skipped; registering an existing adId replaces its entry, which
     * discards its tracking id and flags.
     */
    fun registerEventStates(events: List<EventItem>) {
        events.forEach { eventDetail ->
            eventDetail.adInfo?.let {
                eventStates[it.adId] = EventActionHistory(UUID.randomUUID().toString())
            }
        }
    }

    fun loadDefaultEventPage() {
        pagingDisposable?.dispose()
        // This source takes no user or section, and unlike loadPagedEvents it sets no subscribeOn
        // scheduler.
        pagingDisposable = eventRepository.pagedEventsWithCallback { eventList, totalSize ->
            _eventPageLiveData.postValue(FetchEvent(eventList.map { it.toEventItem() }, totalSize))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .cachedIn(viewModelScope)
            .subscribeWithCallbacks(
                onSuccess = { data ->
                    _pagingLiveData.value =
                        data.map { item -> item.toEventItem() }
                },
                onError = {}
            )
            .addTo(disposables)
    }

    fun refreshEvents(userId: String, eventId: Int, currentSectionId: Int) {
        // With eventId 5, userId and currentSectionId are ignored.
        when(eventId){
            // type 5 uses the default event list instead of the paged one
            5 -> {
                loadDefaultEventPage()
            }
            else -> {
                loadPagedEvents(userId, eventId, currentSectionId)
            }
        }
    }

}
